package app.presentation.folder

import kotlinx.coroutines.flow.MutableStateFlow
import app.events2.Event
import app.state.MutableStateFlow
import grid.GridViewState

/**
 * Default arguments run on each construction, so every instance gets fresh flows. copy() shares
 * the existing ones.
 */
data class FolderScreenViewState(
    val gridViewState: GridViewState = GridViewState(
        tracker = null,
        isSelectPageMode = MutableStateFlow(false),
        isRenameMode = MutableStateFlow(false),
        isMoveMode = MutableStateFlow(false),
        isDeleteMode = MutableStateFlow(false),
        isEditMode = false
    ),
    val folderViewState: FolderViewState = FolderViewState(
        folderName = MutableStateFlow("")
    ),
    val endScreen: MutableStateFlow<Event?> = MutableStateFlow(null)
)
