/*
 * Draws an empty grid cell as a placeholder image above a blank strip, or draws nothing while the
 * cell's visible flag is false. Once the image is positioned, any current tooltip from the view
 * state is shown through the tooltip view model from the composition local, anchored under the
 * image.
 */
package app.soundboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import app.gridcell.GridCellViewState
import app.ui.main.LocalTooltipViewModel
import net.syravan.controller.R

@Composable
fun EmptyStateScreen(viewState: GridCellViewState) {
    val tooltipViewModel = LocalTooltipViewModel.current
    val visible by viewState.visible.collectAsState()
    // Returning before the Column means a hidden cell emits no layout, so no tooltip is shown for
    // it either.
    if (!visible) return
    Column {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_item),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.75f)
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    // Example: an image 200 wide at x 10 and 100 high at y 50 anchors the tooltip
                    // at (110, 150).
                    val tooltip = viewState.tooltip.value.currentTooltip()
                    if (tooltip != null) {
                        // Anchor the tooltip at the horizontal centre of the bottom edge
                        tooltipViewModel.show(
                            (coordinates.size.width / 2f + position.x).toInt(),
                            (position.y + coordinates.size.height).toInt(),
                            tooltip,
                        )
                    }
                },
        )
        Box(modifier = Modifier.fillMaxWidth().weight(0.25f))
    }
}
