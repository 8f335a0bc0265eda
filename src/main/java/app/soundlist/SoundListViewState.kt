package app.soundlist

import app.soundboard3.SoundItemViewState

/**
 * The sounds of the selected soundboard, in the order shown.
 */
data class SoundListViewState(val sounds: List<SoundItemViewState>)
