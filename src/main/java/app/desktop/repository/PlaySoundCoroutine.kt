/*
 * Waits one second, then marks the given sound as no longer playing.
 */
package app.desktop.repository

import app.vmdata.SoundModel
import kotlinx.coroutines.delay

internal suspend fun clearPlayingAfterDelay(sound: SoundModel) {
    delay(1000)
    sound.attributes.isPlaying.value = false
}
