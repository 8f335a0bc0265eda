/*
 * Renders one grid cell for each filled-cell view state in a non-null flow, using the same keying
 * and GridCellComp placement as the empty-cell grid.
 */
package app.ui.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import grid.GridCellWithContentViewState
import grid.GridInfo
import kotlinx.coroutines.flow.StateFlow

@Composable
public fun FilledCells(
    filledItems: StateFlow<Set<GridCellWithContentViewState>>,
    gridInfo: GridInfo,
    onCellTap: (Int) -> Unit,
    onCellLongPress: (Int) -> Unit,
    content: @Composable (GridCellWithContentViewState) -> Unit,
) {
    // Recomposes whenever the flow emits a new set; an empty set produces no cells.
    for (item: GridCellWithContentViewState in filledItems.collectAsState().value)
        // This key makes GridCellComp recompute its remembered offsets when the item or the grid
        // info changes.
        key(item, gridInfo) {
            GridCellComp(
                cellViewState = item, gridInfo = gridInfo, onCellTap = onCellTap,
                onCellLongPress = onCellLongPress
            ) {
                content(item)
            }
        }
}
