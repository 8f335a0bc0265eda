/*
 * Fills a caller's property map with a voice's id, name, custom-or-core type, favorite flag and
 * one-based position, acting as a one-argument function that returns Unit.
 */
package voice

import app.vmdata.Voice
import kotlin.jvm.internal.Lambda

class VoiceMetadataMapper(
    val voice: Voice,
    val position: Int,
) : Lambda<Unit>(1), Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(properties: MutableMap<String, Any?>) {
        properties.put("voice_id", voice.id)
        properties.put("voice_name", voice.friendlyName)
        properties.put("voice_type", if (voice.attributes.isCustom) "custom_voice" else "core_voice")
        properties.put("favorite", voice.attributes.isFavorite.toString())
        // The zero-based position is shifted by one, so position 0 is stored as "1".
        properties.put("voice_position", (position + 1).toString())
    }
}
