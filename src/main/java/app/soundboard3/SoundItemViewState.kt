package app.soundboard3

import android.net.Uri

/**
 * One sound of the add-sound list: its image (null for the placeholder), whether it is drawn dimmed
 * and whether it carries the PRO badge.
 */
data class SoundItemViewState(
    val soundId: String,
    val soundName: String,
    val soundImage: Uri?,
    val showDisabled: Boolean,
    val showProLabel: Boolean,
)
