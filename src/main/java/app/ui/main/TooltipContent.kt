package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ui.tooltip.drawTooltip

/**
 * The hint balloon at a point given in dp, within a container [offsetX] wide.
 */
@Composable
fun TooltipContent(width: Dp, height: Dp, textRes: Int, offsetX: Dp, focusListener: () -> Unit) {
    drawTooltip(width.value, height.value, textRes, offsetX.value, focusListener)
}
