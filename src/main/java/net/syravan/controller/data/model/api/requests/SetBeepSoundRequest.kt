/*
 * Serializable request with an optional single-integer payload; it has no preset constructor, so
 * callers must supply actionType themselves.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable

@Serializable
class SetBeepSoundRequest(
    override val actionID: String,
    val actionType: String,
    var actionObject: ActionObject? = null
) : VMDesktopBaseRequest() {

    @Serializable
    class ActionObject(val badLanguage: Int)
}
