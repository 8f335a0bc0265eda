package app.ui.viewitem

import android.net.Uri
import voices.VoiceItem

/**
 * What one card of the add-voice list draws: its image (null for the placeholder), its text,
 * whether it is drawn at full opacity, and whether the loader covers it.
 */
data class ItemViewState(
    val id: String,
    val imageUri: Uri?,
    val text: String,
    val enabled: Boolean,
    val showLoader: Boolean = false,
) {
    /**
     * A voice's card: its avatar and name, dimmed while the voice is locked.
     */
    constructor(voice: VoiceItem) : this(voice.id, voice.avatarUrl, voice.name, !voice.isLocked)
}
