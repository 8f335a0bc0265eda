/*
 * Serializable request that sets one named parameter on a voice, with the details carried in a
 * nested object.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable

@Serializable
class SetVoiceParameterRequest(
    override val actionID: String,
    val actionType: String,
) : VMDesktopBaseRequest() {
    /**
     * Starts null and must be assigned after construction to carry the voice, parameter name,
     * value and type.
     */
    var actionObject: ActionObject? = null

    @Serializable
    class ActionObject(
        val voiceID: String,
        val paramName: String,
        val paramValue: Float,
        val paramType: Int,
    )
}
