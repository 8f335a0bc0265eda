/*
 * Serializable request whose secondary constructor fixes actionType to "registerPlugin" and leaves
 * actionObject null; its ActionObject class has no fields.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable

@Serializable
class RegisterPluginRequest(
    override val actionID: String,
    val actionType: String,
    var actionObject: ActionObject? = null
) : VMDesktopBaseRequest() {

    @Serializable
    class ActionObject()

    constructor(actionID: String) : this(
        actionID = actionID,
        actionType = "registerPlugin"
    )
}
