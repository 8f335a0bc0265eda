/*
 * Lists five playback modes, decoded from PascalCase JSON names such as "PlayRestart" into
 * upper-snake-case constants.
 */
package net.syravan.controller.data.model.sound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VMAPISoundPlaybackMode {
    @SerialName("PlayRestart")
    PLAY_RESTART,

    @SerialName("PlayStop")
    PLAY_STOP,

    @SerialName("PlayPause")
    PLAY_PAUSE,

    @SerialName("PlayOverlap")
    PLAY_OVERLAP,

    @SerialName("PlayLoopOnPress")
    PLAY_LOOP_ON_PRESS
}
