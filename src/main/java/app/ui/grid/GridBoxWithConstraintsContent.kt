/*
 * Measures the surrounding box, builds grid metrics from its maximum width and height and hands
 * them to the view model once per model, then draws the grid container with tap, long-press and
 * page-change handlers bound to the model.
 */
package app.ui.grid

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.layout.GridMetrics as GridSize
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

@Composable
fun BoxWithConstraintsScope.GridBoxWithConstraintsContent(
    gridViewState: MainGridViewModel,
    mutableIntState: MutableState<Int>,
) {
    val width: Int = constraints.maxWidth
    val height: Int = constraints.maxHeight
    // remember has no keys, so the metrics keep the first measured size even if the constraints
    // change later.
    val gridSize = remember { GridSize(width, height) }
    LaunchedEffect(
        key1 = gridViewState,
        block = GridSizeUpdateEffect(gridViewState, gridSize, width, height),
    )
    GridContainerComp(
        gridViewState.uiState.gridViewState,
        gridSize,
        mutableIntState,
        GridComposables.emptyCellContent,
        GridComposables.filledCellContent,
        CellTapHandler(gridViewState = gridViewState),
        CellLongPressHandler(gridViewState = gridViewState),
        PageChangedHandler(gridViewState = gridViewState),
    )
}
