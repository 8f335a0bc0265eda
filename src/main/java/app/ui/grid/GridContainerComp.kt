package app.ui.grid

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.gridcell.GridCellViewState
import app.layout.GridMetrics
import grid.GridCellWithContentViewState
import grid.GridViewState

/**
 * The grid's pages side by side, one in view: a horizontal swipe past a fifth of the page turns
 * to the next or previous page. [pagerState] holds the page in view (the page strip reads it);
 * [onPageChange] hears the page the grid comes in on and each turn. A page the user just added
 * comes into view, and a page index past the last page (after a delete) falls back to the last
 * page.
 */
@Composable
fun GridContainerComp(
    gridState: GridViewState,
    layout: GridMetrics,
    pagerState: MutableState<Int>,
    itemScreen: @Composable (GridCellViewState) -> Unit,
    secondaryItemScreen: @Composable (GridCellWithContentViewState) -> Unit,
    onCellClick: (Int) -> Unit,
    onCellLongClick: (Int) -> Unit,
    onPageChange: (Int) -> Unit,
) {
    val numPages by gridState.numPages.collectAsState()
    fun turnTo(page: Int) {
        pagerState.value = page
        onPageChange(page)
    }
    // The grid comes in showing pagerState's page: the view model hears of it, as of each turn.
    LaunchedEffect(Unit) { onPageChange(pagerState.value) }
    LaunchedEffect(numPages) {
        if (gridState.newPageAddedByUser.consumeContent() == true) {
            turnTo(numPages - 1)
        } else if (numPages > 0 && pagerState.value > numPages - 1) {
            turnTo(numPages - 1)
        }
    }
    val offset = animateFloatAsState(-pagerState.value * layout.width.toFloat(), label = "page")
    val drag = remember { floatArrayOf(0f) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .testTag("grid")
            .pointerInput(numPages) {
                detectHorizontalDragGestures(
                    onDragStart = { drag[0] = 0f },
                    onDragEnd = {
                        val page = pagerState.value
                        if (drag[0] < -layout.width / 5f && page < numPages - 1) turnTo(page + 1)
                        if (drag[0] > layout.width / 5f && page > 0) turnTo(page - 1)
                    },
                ) { _, dragAmount -> drag[0] += dragAmount }
            },
    ) {
        // GridContent draws the empty cells only once the view model has made them.
        val hasEmptyCells = gridState.emptyItems.collectAsState().value != null
        key(hasEmptyCells) {
            GridContent(
                gridViewState = gridState,
                offset = offset,
                onCellTap = onCellClick,
                onCellLongPress = onCellLongClick,
                emptyItemComposable = { cell -> Box(Modifier.testTag("empty${cell.index}")) { itemScreen(cell) } },
                filledItemComposable = { cell ->
                    // A cell tells accessibility services what its highlight shows: the voice in
                    // use, a sound playing, a switch on.
                    val selected by cell.content.showSelected.collectAsState()
                    Box(Modifier.testTag("cell${cell.index}").semantics { this.selected = selected }) { secondaryItemScreen(cell) }
                },
            )
        }
    }
}
