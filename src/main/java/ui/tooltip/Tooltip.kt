package ui.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeShapes.defaultShapes as AppShapes
import ui.theme.TooltipBackgroundColor
import ui.theme.TooltipTextColor

/**
 * Draws a tooltip: a small square rotated by 45 degrees at ([x], [y]) and below it a clickable
 * balloon with the text of [textRes]. The balloon is shifted horizontally to stay within [containerWidth].
 *
 * @param x X position of the arrow
 * @param y Y position of the arrow
 * @param textRes String resource of the tooltip text
 * @param containerWidth Width available for the tooltip
 * @param onToolTipTouched Handle action when tooltip is touched
 */
@Composable
fun drawTooltip(
    x: Float,
    y: Float,
    textRes: Int,
    containerWidth: Float,
    onToolTipTouched: () -> Unit,
) {
    // The alpha starts at 0, so the arrow and balloon are scaled to nothing until the position
    // callback sets it to 1.
    val isVisible = remember {
        mutableStateOf(0f)
    }
    val padding = 10.dp
    val arrowSize = 12.dp
    // The animation settles once it is within 0.01 of the target.
    val alpha by animateFloatAsState(
        targetValue = isVisible.value,
        visibilityThreshold = 0.01f
    )
    Box {
        // x is taken as dp. Subtracting half the 12dp arrow (6dp) centres it on x.
        Box(
            modifier = Modifier
                .width(arrowSize)
                .height(arrowSize)
                .offset(x = x.dp - arrowSize / 2, y = y.dp)
                .rotate(45f)
                .scale(alpha)
                .background(TooltipBackgroundColor)
        )
        // This starts at the arrow's x so the first layout measures the balloon there. The
        // callback then replaces it once.
        val offsetState = remember {
            mutableStateOf(x.dp)
        }
        // This stops the callback from recomputing the offset after the balloon has moved.
        val alreadyDrawn = remember {
            mutableStateOf(false)
        }
        // The callback uses this density to turn pixel positions and sizes into dp.
        val density = LocalDensity.current
        // The balloon is placed once after its first layout, then shown
        Box(
            modifier = Modifier
                .offset(x = offsetState.value, y = arrowSize / 2 + y.dp)
                .clip(AppShapes.medium)
                .scale(alpha)
                .background(TooltipBackgroundColor)
                .clickable { onToolTipTouched() }
                .padding(padding)
                .onGloballyPositioned(
                    TooltipPositionCallback(
                        density = density,
                        visibility = isVisible,
                        alreadyPositioned = alreadyDrawn,
                        containerWidth = containerWidth,
                        offset = offsetState,
                        padding = padding
                    )
                )
        ) {
            // The max width is the container minus four paddings, for example 300dp minus 40dp
            // gives 260dp.
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(min = 0.dp, max = containerWidth.dp - padding * 2f - padding * 2f),
                color = TooltipTextColor
            )
        }
    }
}
