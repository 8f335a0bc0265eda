/*
 * Effect block that sends the grid layout to the view model: a GridInfo built from the metrics'
 * row count and sizes and the two given pixel dimensions, with an empty array.
 */
package app.ui.grid

import app.layout.GridMetrics as GridSize
import kotlinx.coroutines.CoroutineScope
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import grid.GridInfo

class GridSizeUpdateEffect(
    val gridViewState: MainGridViewModel,
    val gridSize: GridSize,
    val constraints: Int,
    val constraints2: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Column width and row height are cut to Int by toInt, dropping any fraction; for example
        // 120.7 becomes 120.
        gridViewState.initViewModel(
            GridInfo(
                3,
                gridSize.rowsCount,
                constraints,
                constraints2,
                gridSize.columnWidth.toInt(),
                gridSize.rowsHeight.toInt(),
                gridSize.itemWidth,
                gridSize.itemHeight,
            ),
            emptyArray(),
        )
    }
}
