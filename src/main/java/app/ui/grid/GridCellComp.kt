/*
 * Places one grid cell at an absolute pixel offset derived from its index and sizes it to the full
 * slot. It pads the content so the item is centred in that slot and reports taps and long presses
 * with the cell index. Pages sit side by side horizontally, so the page number adds whole page
 * widths to x.
 */
package app.ui.grid

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import grid.GridInfo
import app.gridcell.GridCellViewState

@Composable
public fun GridCellComp(
    cellViewState: GridCellViewState,
    gridInfo: GridInfo,
    onCellTap: (Int) -> Unit,
    onCellLongPress: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    val density: Density = LocalDensity.current
    // Cells are laid out page by page; within a page, row by row.
    val xPosition: Int = remember {
        // Index modulo cells-per-page gives the slot within the page, and modulo columns gives the
        // column. Example: rowsCount 2 and columnsPerPage 3 give 6 cells per page, and index 8 is
        // slot 2, column 2. So x = 2 × item width + 1 × page width.
        cellViewState.index % (gridInfo.rowsCount * gridInfo.columnsPerPage) % gridInfo.columnsPerPage * cellViewState.totalItemWidthInPixels +
                cellViewState.index / (gridInfo.rowsCount * gridInfo.columnsPerPage) * gridInfo.pageWidthInPixels
    }
    // This is remembered without keys, like xPosition, so it changes only when the caller's key
    // recreates the cell. Example: slot 2 / 3 = row 0, so y = 0.
    val yPosition: Int = remember {
        cellViewState.index % (gridInfo.rowsCount * gridInfo.columnsPerPage) / gridInfo.columnsPerPage * cellViewState.totalItemHeightInPixels
    }
    // Half the slack between slot and item goes on each side to centre the item, so a 120 px slot
    // with a 100 px item gets 10 px each side. The result is clamped at zero when the item is
    // larger than the slot.
    val horizontalPadding: Dp = max(
        with(density) {
            (cellViewState.totalItemWidthInPixels.toDp() - cellViewState.itemWidthInPixels.toDp()) / 2
        },
        0.dp
    )
    val verticalPadding: Dp = max(
        with(density) {
            (cellViewState.totalItemHeightInPixels.toDp() - cellViewState.itemHeightInPixels.toDp()) / 2
        },
        0.dp
    )
    val cellModifier: Modifier = Modifier
        .width(with(density) { cellViewState.totalItemWidthInPixels.toDp() })
        .height(with(density) { cellViewState.totalItemHeightInPixels.toDp() })
        .offset(
            x = with(density) { xPosition.toDp() },
            y = with(density) { yPosition.toDp() })
        .pointerInput(Unit) {
            // Keyed on Unit, so the detector keeps running across recompositions; it restarts only
            // when the caller's key recreates this cell.
            detectTapGestures(
                onTap = { onCellTap(cellViewState.index) },
                onLongPress = { onCellLongPress(cellViewState.index) })
        }
    Box(
        modifier = cellModifier.padding(
            start = horizontalPadding,
            top = verticalPadding,
            end = horizontalPadding,
            bottom = verticalPadding
        )
    ) {
        content()
    }
}
