/*
 * Playback settings for a sound; the mode is stored as an integer code.
 */
package app.vmdata

data class SoundPlayBehavior(
    val playbackMode: Int,
    val loop: Boolean,
    val mutesOtherSounds: Boolean,
    val mutesVoice: Boolean,
    val stopsOtherSounds: Boolean
) {
    /**
     * The mode is printed through SoundPlaybackMode.nameOf instead of as the raw integer.
     */
    override fun toString(): String =
        "VMSoundPlayBehavior(playbackMode=${SoundPlaybackMode.nameOf(playbackMode)}, loop=$loop" +
            ", mutesOtherSounds=$mutesOtherSounds, mutesVoice=$mutesVoice, stopsOtherSounds=$stopsOtherSounds)"
}
