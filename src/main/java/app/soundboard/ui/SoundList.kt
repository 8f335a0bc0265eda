/*
 * Shows the sounds as a lazily composed three-column grid. The list is chunked into rows of three,
 * and the LazyColumn composes one item per row. Each row measures the available width, gives each
 * cell a third of it, and passes the row's sounds to SoundRows.
 */
package app.soundboard.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.soundlist.SoundListViewState
import kotlin.math.ceil

@Composable
fun SoundList(
    modifier: Modifier,
    viewState: SoundListViewState,
    onItemClick: (String) -> Unit
) {
    val sounds = viewState.sounds
    val rawRowCount = sounds.size / 3.0
    // Rounding up counts a partial last row. For example, 7 sounds give 2.33, so 3 rows, which
    // matches the chunk sizes 3, 3, 1 and keeps every index valid for groupedRows.
    val rowCount = ceil(rawRowCount)
    val groupedRows = sounds.chunked(3)

    LazyColumn(
        modifier = modifier
            .padding(top = 75.dp)
            .fillMaxSize(),
    ) {
        items(count = rowCount.toInt()) { index ->
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // Column with three item elements should respect display area width
                val itemWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }.div(3).value
                val soundsInThisRow = groupedRows[index]
                SoundRows(
                    sounds = soundsInThisRow,
                    itemWidth = itemWidth,
                    onItemClick = onItemClick
                )
            }
        }
    }
}
