package voices

import android.net.Uri

/**
 * One voice as the add-voice list shows it: its avatar, its name, whether it is new (tag) and
 * whether it is locked for the current licence.
 */
data class VoiceItem(
    val id: String,
    val name: String,
    val avatarUrl: Uri?,
    val tag: Boolean,
    val isLocked: Boolean,
)
