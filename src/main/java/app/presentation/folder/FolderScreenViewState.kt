package app.presentation.folder

import app.events2.Event
import app.state.MutableStateFlow
import grid.GridViewState
import ui.scroll.MutableStateFlowFactory

/**
 * Default arguments run on each construction, so every instance gets fresh flows. copy() shares
 * the existing ones.
 */
data class FolderScreenViewState(
    val gridViewState: GridViewState = GridViewState(
        tracker = null,
        isSelectPageMode = MutableStateFlowFactory.create(false),
        isRenameMode = MutableStateFlowFactory.create(false),
        isMoveMode = MutableStateFlowFactory.create(false),
        isDeleteMode = MutableStateFlowFactory.create(false),
        isEditMode = false
    ),
    val folderViewState: FolderViewState = FolderViewState(
        folderName = MutableStateFlowFactory.create("")
    ),
    val endScreen: MutableStateFlow<Event?> = MutableStateFlowFactory.create(null)
)
