package app.soundboard4

/**
 * The add-soundboard list's rows, in the order shown.
 */
data class EvvoTecViewState(var items: List<EvvoTecListItemViewState>)
