/*
 * Composable content for a box-with-constraints scope that sizes a folder grid from the scope's
 * constraints and starts the view model once with that grid and a folder id taken from the bundle.
 * It then renders the pager grid, routing taps, long presses and page changes to the view model.
 */
package app.folder.ui

import android.os.Bundle
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.gridcontainer.GridContainerComp
import app.layout.GridLayout
import c3.a_2
import net.syravan.controller.presentation.viewmodel.folder.FolderViewModel
import grid.GridInfo

class FolderContentLambda(
    private val viewModel: FolderViewModel,
    private val pageState: MutableState<Int>,
    private val bundle: Bundle?
) : Function1<BoxWithConstraintsScope, Unit> {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = a_2.j(scope.constraints)
        val maxHeight = a_2.i(scope.constraints)
        // Remembered without keys, so the layout keeps the first measured size even if later
        // constraints differ.
        val gridLayout = remember {
            GridLayout(maxWidth, maxHeight)
        }

        // Keyed on the view model, so initialisation runs once per view model instance rather than
        // on every recomposition.
        LaunchedEffect(key1 = viewModel) {
            val grid = GridInfo(
                rows = 3,
                columns = gridLayout.rowsCount,
                width = maxWidth,
                height = maxHeight,
                columnWidth = gridLayout.columnWidth.toInt(),
                rowsHeight = gridLayout.rowsHeight.toInt(),
                itemWidth = gridLayout.itemWidth,
                itemHeight = gridLayout.itemHeight
            )

            // Requires a non-null bundle holding a "folderGridId" string; either !! throws a
            // NullPointerException otherwise.
            val folderGridId = bundle!!.getString("folderGridId")!!

            viewModel.initViewModel2(grid, folderGridId)
        }

        // A long press records the cell index, refreshes the action items for the item found at
        // that cell, and then runs the view model's vibrate use case.
        GridContainerComp(
            gridState = viewModel.defaultUiState.gridState,
            layout = gridLayout,
            pagerState = pageState,
            itemScreen = FolderComposableSingletons.itemComposable,
            secondaryItemScreen = FolderComposableSingletons.secondaryComposable,
            onCellClick = viewModel::onCellTap,
            onCellLongClick = { cellIndex: Int ->
                viewModel.selectedCellIndex = cellIndex
                viewModel.updateActionItems(viewModel.findItemForCell(cellIndex))
                viewModel.vibrateIfEnabledUseCase.execute()
            },
            onPageChange = viewModel::onPageChanged
        )
    }
}
