package app.soundboard4

/**
 * One soundboard of the add-soundboard list; requiresPro puts the PRO label before its name.
 */
data class EvvoTecListItemViewState(
    val soundboardId: String,
    val soundboardName: String,
    val requiresPro: Boolean,
    val isEnabled: Boolean,
)
