/*
 * Fills an analytics property map for a voice: extras, then the fixed item name, a null error
 * type, id, friendly name, custom or core voice type, and the favourite flag as text, plus the
 * tracker's background when set.
 */
package analytics.events

import app.vmdata.Voice
import kotlin.jvm.internal.Lambda

internal class VoiceInPresetEventProperties(
    private val extras: Map<String, String?>,
    private val voice: Voice,
    private val base: GridEventTracker
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        p1.putAll(extras)
        p1["item_name"] = "voice"
        p1["error_type"] = null
        p1["voice_id"] = voice.id
        p1["voice_name"] = voice.friendlyName
        p1["voice_type"] = if(voice.attributes.isCustom) "custom_voice" else "core_voice"
        // A favourite voice gives "true", any other gives "false".
        p1["favorite"] = voice.attributes.isFavorite.toString()
        base.background?.let { bg ->
            p1["background"] = bg
        }
    }

}
