package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.voice.VMAPIVoiceParameter

/**
 * Response received when a voice is loaded.
 *
 * @param actionType The type of action.
 * @param actionID The identifier of the action.
 * @property actionObject The object containing the action details, including the voice ID and its parameters.
 */
@Serializable
class VoiceLoadedResponse(
    val actionID: String? = null,
    val actionType: String?,
) : VMDesktopBaseResponse() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actionObject: ActionObject

    /**
     * voiceID has no default, so input must carry it; parameters falls back to an empty map when
     * absent.
     */
    @Serializable
    class ActionObject(
        val voiceID: String,
        val parameters: Map<String, VMAPIVoiceParameter> = emptyMap(),
    )
}
