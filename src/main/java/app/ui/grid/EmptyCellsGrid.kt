/*
 * Renders one grid cell for each empty-cell view state collected from a flow. GridCellComp handles
 * placement and gestures, and the supplied content lambda draws each cell's body.
 */
package app.ui.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import grid.GridInfo
import app.gridcell.GridCellViewState
import kotlinx.coroutines.flow.StateFlow

@Composable
public fun EmptyCells(
    emptyItems: StateFlow<Set<GridCellViewState>?>,
    gridInfo: GridInfo,
    onCellTap: (Int) -> Unit,
    onCellLongPress: (Int) -> Unit,
    content: @Composable (GridCellViewState) -> Unit,
) {
    // A null set means there is nothing to render, so the composable returns before emitting any
    // cell.
    for (item: GridCellViewState in emptyItems.collectAsState().value ?: run {
        return
    })
        // GridCellComp remembers its offsets without keys, so keying on item and grid info is what
        // recreates the cell when either changes.
        key(item, gridInfo) {
            GridCellComp(
                cellViewState = item, gridInfo = gridInfo, onCellTap = onCellTap,
                onCellLongPress = onCellLongPress
            ) {
                content(item)
            }
        }
}
