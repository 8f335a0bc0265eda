package mainscreen

import kotlinx.coroutines.flow.MutableStateFlow as MutableValueFlow
import kotlinx.coroutines.flow.StateFlow as ValueFlow

/**
 * goToGrid and showInternalRatingDialog are var, so equals and hashCode change when they are
 * reassigned.
 */
data class MainViewState(
    val showSplash: MutableValueFlow<Boolean>,
    val loadingMessageVisible: MutableValueFlow<Boolean>,
    var goToGrid: Boolean = false,
    var showInternalRatingDialog: ValueFlow<Boolean>,
    val showDevMenu: ValueFlow<Boolean>,
)
