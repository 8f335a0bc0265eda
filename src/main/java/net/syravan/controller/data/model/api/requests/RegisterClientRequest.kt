package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class RegisterClientRequest(
    override val actionID: String
) : VMDesktopBaseRequest() {

    // Must be present when decoding and is always encoded, despite its fixed value
    @Required
    val actionType: String = "registerClient"

    var actionObject: ActionObject? = null

    /**
     * clientKey has no default, so decoding fails without it; its property name is the JSON key.
     */
    @Serializable
    class ActionObject(
        val clientKey: String
    )
}
