/*
 * Bundles the main screen flows. The splash and loading flags are mutable, while goToGrid is a
 * plain var that is not observed.
 */
package mainscreen

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class MainViewState(
    val showSplash: MutableStateFlow<Boolean>,
    val loadingMessageVisible: MutableStateFlow<Boolean>,
    var goToGrid: Boolean = false,
    var showInternalRatingDialog: StateFlow<Boolean>,
    val showDevMenu: StateFlow<Boolean>,
)
