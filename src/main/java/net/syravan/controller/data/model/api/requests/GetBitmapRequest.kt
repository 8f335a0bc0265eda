package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class GetBitmapRequest(
    override val actionID: String
) : VMDesktopBaseRequest() {

    // Must be present when decoding and is always encoded, despite its fixed value
    @Required
    val actionType: String = "getBitmap"

    var actionObject: ActionObject? = null

    /**
     * Property names are the JSON keys, so keep the differing ID/Id casing; either may be omitted.
     */
    @Serializable
    class ActionObject(
        val voiceID: String? = null,
        val memeId: String? = null
    )
}
