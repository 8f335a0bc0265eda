package app.vmdata

import net.syravan.controller.data.model.sound.VMAPISoundPlaybackMode

/**
 * Playback modes as the Int codes SoundPlayBehavior holds: 0 for none, else the ordinal of
 * VMAPISoundPlaybackMode plus one.
 */
object SoundPlaybackMode {
    fun nameOf(mode: Int): String = if (mode == 0) "null" else VMAPISoundPlaybackMode.entries[mode - 1].name
}
