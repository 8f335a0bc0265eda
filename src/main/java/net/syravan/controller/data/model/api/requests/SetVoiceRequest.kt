/*
 * Serializable request that selects a voice by ID, sent through the base request fields.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable

@Serializable
class SetVoiceRequest(
    override val actionID: String,
    val actionType: String,
) : VMDesktopBaseRequest() {
    var actionObject: ActionObject? = null

    /**
     * Fixes actionType to "selectVoice" so callers pass only the action ID.
     */
    constructor(actionID: String) : this(actionID, "selectVoice")

    @Serializable
    class ActionObject(
        val voiceID: String,
    )
}
