/*
 * Stacks an item's icon over its action area in a 3:1 height split. It dims the whole column to
 * half opacity when the content is not enabled. Each time the column is positioned, it shows any
 * current tooltip centred below it.
 */
package app.soundboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import app.ui.main.LocalTooltipViewModel
import grid.GridCellWithContentViewState

@Composable
fun ViewStateLayer(viewState: GridCellWithContentViewState) {
    val tooltipViewModel = LocalTooltipViewModel.current
    Column(modifier = Modifier.fillMaxSize().onGloballyPositioned {
        val position = it.positionInRoot()
        // The tooltip is read once per positioning callback. Example: width 120 at x 30 gives x
        // 90.
        val tooltip = viewState.tooltip.value.currentTooltip()
        if (tooltip != null) {
            tooltipViewModel.show(
                (it.size.width / 2f + position.x).toInt(),
                (position.y + it.size.height).toInt(),
                tooltip
            )
        }
    }.then(if (viewState.content.showEnabled.collectAsState().value) Modifier.alpha(1f) else Modifier.alpha(0.5f))) {
        renderItem(modifier = Modifier.weight(0.75f), content = viewState.content)
        ActionContent(modifier = Modifier.weight(0.25f), viewState.content)
    }
}
