package app.soundboard4

/**
 * The soundboards of the add-sound selector, in the order shown.
 */
data class SoundboardListViewState(val items: List<SoundboardListItemViewState>)
