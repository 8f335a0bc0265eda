/*
 * Serializable response whose nested ActionObject holds a voice ID and that voice's parameters
 * keyed by string.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.voice.VMAPIVoiceParameter

@Serializable
class GetCurrentVoiceResponse(
    val actionID: String? = null,
    val actionType: String?,
): VMDesktopBaseResponse() {
    lateinit var actionObject: ActionObject

    /**
     * voiceID has no default, so it must be present; a missing parameters key decodes as an empty
     * map.
     */
    @Serializable
    class ActionObject(
        val voiceID: String,
        val parameters: Map<String, VMAPIVoiceParameter> = emptyMap(),
    )
}
