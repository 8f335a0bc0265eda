package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlayMemeRequest(
    override val actionID: String
) : VMDesktopBaseRequest() {

    // Must be present when decoding and is always encoded, despite its fixed value
    @Required
    val actionType: String = "playMeme"

    var actionObject: ActionObject? = null

    /**
     * SerialName fixes the capitalized wire keys, so renaming properties leaves JSON unchanged;
     * both fields are required.
     */
    @Serializable
    class ActionObject(
        @SerialName("FileName")
        val fileName: String,
        @SerialName("IsKeyDown")
        val isKeyDown: Boolean
    )
}
