package app.soundboard4

/**
 * One soundboard of the add-sound selector; requiresPro puts the PRO label before its name.
 */
data class SoundboardListItemViewState(
    val soundboardId: String,
    val soundboardName: String,
    val requiresPro: Boolean,
)
