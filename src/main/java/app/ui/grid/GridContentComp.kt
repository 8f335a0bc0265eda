/*
 * Draws the whole grid inside a box shifted horizontally by a scroll offset. Empty cells are
 * emitted before filled cells, so where they overlap, the filled content draws on top.
 */
package app.ui.grid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import grid.GridCellWithContentViewState
import grid.GridViewState
import app.gridcell.GridCellViewState
import kotlin.math.roundToInt

@Composable
public fun GridContent(
    gridViewState: GridViewState,
    offset: State<Float>,
    onCellTap: (Int) -> Unit,
    onCellLongPress: (Int) -> Unit,
    emptyItemComposable: @Composable (GridCellViewState) -> Unit,
    filledItemComposable: @Composable (GridCellWithContentViewState) -> Unit,
) {
    // The lambda form of offset reads offset.value during placement, not composition. A changing
    // scroll offset therefore moves the grid without recomposing it; for example, 12.6 becomes x =
    // 13. The lambda is remembered per State instance.
    val offsetProvider: Density.() -> IntOffset = remember(offset) {
        {
            IntOffset(
                x = offset.value.roundToInt(),
                y = 0
            )
        }
    }
    Box(
        modifier = Modifier.offset(offsetProvider)
    ) {
        // This checks only the current value; EmptyCells also returns early on null, so a value
        // that later becomes null is still handled.
        if (gridViewState.emptyItems.value!= null)
            EmptyCells(
                emptyItems = gridViewState.emptyItems,
                gridInfo = gridViewState.gridInfo,
                onCellTap = onCellTap,
                onCellLongPress = onCellLongPress,
                content = emptyItemComposable
            )
        FilledCells(
            filledItems = gridViewState.items,
            gridInfo = gridViewState.gridInfo,
            onCellTap = onCellTap,
            onCellLongPress = onCellLongPress,
            content = filledItemComposable
        )
    }
}
