/*
 * Bundles grid state, folder state and a nullable end-screen event flow. By default every grid
 * flag is false, nothing is loading, the folder name is empty and there is no event.
 */
package app.presentation.folder

import kotlinx.coroutines.flow.MutableStateFlow
import app.events2.Event
import grid.GridViewState

/**
 * Default values are evaluated on each construction, so separate instances get their own
 * MutableStateFlows and do not share state.
 */
data class FolderScreenViewState(
    val gridViewState: GridViewState = GridViewState(
        isTopBarVisible = MutableStateFlow(false),
        isFabVisible = MutableStateFlow(false),
        isTooltipEnabled = MutableStateFlow(false),
        isFreeVoicesTimerVisible = MutableStateFlow(false),
        isLoading = false
    ),
    val folderViewState: FolderViewState = FolderViewState(
        folderName = MutableStateFlow("")
    ),
    val endScreen: MutableStateFlow<Event?> = MutableStateFlow(null)
)
