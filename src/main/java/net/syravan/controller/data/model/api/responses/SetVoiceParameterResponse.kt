/*
 * Deserialized reply to setting a voice parameter, whose nested payload carries only a success
 * flag.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SetVoiceParameterResponse(
    @SerialName("actionID") val actionId: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {
    /**
     * Reading this before deserialization has assigned it throws, because it is lateinit.
     */
    lateinit var actionObject: ActionObject

    @Serializable
    class ActionObject(
        val success: Boolean
    )
}
