package app.folder.ui

import android.os.Bundle
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.camerapermission.AppTopBar
import app.camerapermission.DeleteConfirmDialog
import app.folder.viewmodel.FolderPageEventParams
import app.layout.GridMetrics
import app.ui.bottomsheet.BottomSheetScaffold
import app.ui.grid.GridContainerComp
import app.ui.grid.PageStrip
import app.ui.main.LocalNavController
import grid.GridInfo
import grid.gridEventOf
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.folder.FolderViewModel
import ui.AnalyticsEvent
import viewstate.AddOrEditItemType

/**
 * A folder's own grid (route FOLDER_DETAIL): the folder's name over its pages, the page strip
 * under them, and the same sheet and delete dialog as the main grid. The screen as
 * FolderScreenComp.kt and FolderScreenContent.kt set it out, over the public ConstraintLayout and
 * hiltViewModel (those files inline their internals). [args] holds "folderGridId", and on return
 * from an add screen the item it chose.
 */
@Composable
fun FolderScreenComp(args: Bundle? = null) {
    val viewModel: FolderViewModel = hiltViewModel()
    val navController = LocalNavController.current
    // Kept across recompositions and starts on the first page.
    val currentPageIndex = remember { mutableStateOf(0) }
    val title = viewModel.defaultUiState.folderViewState.folderName.collectAsState()
    val event by viewModel.defaultUiState.endScreen.collectAsState()
    // Navigation runs only when consume() returns true; a null event does nothing.
    if (event?.consume() == true) {
        navController.popBackStack()
    }
    // The add screens and Get Pro the sheet leads to.
    val destination by viewModel.defaultUiState.gridViewState.navigateToScreen.collectAsState()
    LaunchedEffect(destination) {
        destination?.consumeContent()?.let { navController.navigate(it) }
    }

    // Each request handed back by an add screen, to this entry's saved state, is handled once and
    // then removed.
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.savedStateHandle?.let { handle ->
        handle.get<String>("voiceId")?.let {
            handle.remove<String>("voiceId")
            viewModel.onAddOrEditItemAction(AddOrEditItemType.Voice, arrayOf(it))
        }
        handle.get<String>("soundboardId")?.let {
            handle.remove<String>("soundboardId")
            viewModel.onAddOrEditItemAction(AddOrEditItemType.Soundboard, arrayOf(it))
        }
        handle.get<String>("actionId")?.let {
            handle.remove<String>("actionId")
            viewModel.onAddOrEditItemAction(gridEventOf(it), arrayOf(it))
        }
        handle.get<String>("soundId")?.let {
            handle.remove<String>("soundId")
            viewModel.onAddOrEditItemAction(AddOrEditItemType.Sound, arrayOf(it))
        }
    }

    // The constant key runs this once when the screen enters composition, not on recomposition.
    LaunchedEffect(true) {
        viewModel.eventTracker.analytics.sendEvent(
            AnalyticsEvent("grid_view", "Screen Viewed", FolderPageEventParams(viewModel.getPageIndex())),
            "Screen Viewed_grid_view"
        )
    }

    val bottomSheetViewState by viewModel.defaultUiState.gridViewState.bottomSheetViewState.collectAsState()
    BottomSheetScaffold(
        bottomSheetViewState = bottomSheetViewState,
        onHandledCollapse = viewModel::onBottomSheetCollapsed,
        onActionItemTap = viewModel::onBottomSheetActionClicked,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (topBarRef, contentRef, bottomRef) = createRefs()
            AppTopBar(
                title = title.value,
                modifier = Modifier.constrainAs(topBarRef, FolderTopConstraints),
                icon = painterResource(R.drawable.ic_arrow_left),
                onBackPressed = ClearDialogAction(viewModel),
            )
            // The grid fills the space between the top bar and the page strip.
            BoxWithConstraints(modifier = Modifier.constrainAs(contentRef, FolderAnchorConstraints(topBarRef, bottomRef))) {
                val maxWidth = constraints.maxWidth
                val maxHeight = constraints.maxHeight
                // Remembered without keys, so the layout keeps the first measured size.
                val gridLayout = remember { GridMetrics(maxWidth, maxHeight) }
                // Keyed on the view model, so the grid is sent once per instance.
                LaunchedEffect(key1 = viewModel) {
                    val grid = GridInfo(
                        GridMetrics.COLUMNS, gridLayout.rowsCount, maxWidth, maxHeight,
                        gridLayout.columnWidth.toInt(), gridLayout.rowsHeight.toInt(),
                        gridLayout.itemWidth, gridLayout.itemHeight,
                    )
                    viewModel.initViewModel(grid, arrayOf(args!!.getString("folderGridId")!!))
                }
                // On a long press the cell is recorded as selected before its action items are
                // loaded, then the device vibrates if enabled.
                GridContainerComp(
                    gridState = viewModel.defaultUiState.gridViewState,
                    layout = gridLayout,
                    pagerState = currentPageIndex,
                    itemScreen = FolderComposableSingletons.itemComposable,
                    secondaryItemScreen = FolderComposableSingletons.secondaryComposable,
                    onCellClick = { viewModel.onCellTap(it) },
                    onCellLongClick = { cellIndex: Int ->
                        viewModel.selectedCellIndex = cellIndex
                        viewModel.updateActionItems(viewModel.findItemForCell(cellIndex))
                        viewModel.vibrateIfEnabledUseCase.initIfEnabled()
                    },
                    onPageChange = viewModel::onPageChanged,
                )
            }
            PageStrip(
                viewModel.defaultUiState.gridViewState,
                Modifier.height(90.dp).constrainAs(bottomRef, FolderBottomConstraints),
                currentPageIndex,
                {},
                {},
            )
        }

        val showDeleteConfirmDialog by viewModel.defaultUiState.gridViewState.showDeleteConfirmDialog.collectAsState()
        // Shown only while the state is non-null; dismiss and both buttons are forwarded to the
        // view model.
        showDeleteConfirmDialog?.let {
            DeleteConfirmDialog(
                it,
                viewModel::onDeleteConfirmDialogPositiveButtonTap,
                viewModel::onDeleteConfirmDialogNegativeButtonTap,
                viewModel::onDeleteConfirmDialogRequestDismiss,
            )
        }
    }
}
