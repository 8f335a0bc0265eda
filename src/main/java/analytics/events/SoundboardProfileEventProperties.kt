/*
 * Fills an analytics property map for a soundboard-profile item: extras, the fixed item name, a
 * null error type, the tracker's background when set, and then the item's soundboard name.
 */
package analytics.events

import kotlin.jvm.internal.Lambda
import telderia.TeldeRiaItem

internal class SoundboardProfileEventProperties(
    private val extras: Map<String, String?>,
    private val base: GridEventTracker,
    private val soundboardProfile: TeldeRiaItem
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        // Extras are copied first, so same-named keys are overwritten by the values set after.
        p1.putAll(extras)
        p1["item_name"] = "soundboard profile"
        p1["error_type"] = null
        base.background?.let { bg ->
            p1["background"] = bg
        }
        // The cast throws unless the item is a TeldeRiaItem.SoundboardItem.
        p1["soundboard_name"] = (soundboardProfile as TeldeRiaItem.SoundboardItem).soundboard.name
    }

}
