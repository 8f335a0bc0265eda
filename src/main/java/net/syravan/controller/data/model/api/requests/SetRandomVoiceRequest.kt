/*
 * Serializable request whose optional ActionObject wraps a VMAPIVoiceRandomMode.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.voice.VMAPIVoiceRandomMode

@Serializable
class SetRandomVoiceRequest(
    override val actionID: String,
    val actionType: String,
    var actionObject: ActionObject? = null
) : VMDesktopBaseRequest() {

    @Serializable
    class ActionObject(val mode: VMAPIVoiceRandomMode)

    /**
     * Presets actionType to "selectRandomVoice" and leaves actionObject null; because it is a var,
     * callers can assign the mode afterwards.
     */
    constructor(actionID: String) : this(
        actionID = actionID,
        actionType = "selectRandomVoice"
    )
}
