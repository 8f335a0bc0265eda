/*
 * Fills an analytics property map for a sound: extras first, then the item name "sound", a null
 * error type, the sound and soundboard names, and the tracker's background when set.
 */
package analytics.events

import app.vmdata.SoundModel
import app.vmdata.Soundboard
import kotlin.jvm.internal.Lambda

internal class SoundboardSoundEventProperties(
    private val extras: Map<String, String?>,
    private val sound: SoundModel,
    private val soundboard: Soundboard,
    private val base: GridEventTracker
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        p1.putAll(extras)
        p1["item_name"] = "sound"
        p1["error_type"] = null
        p1["name"] = sound.name
        p1["soundboard_name"] = soundboard.name
        base.background?.let { bg ->
            p1["background"] = bg
        }
    }

}
