/*
 * Sets the tooltip balloon's horizontal offset once, by which third of the container its current x
 * falls in, then marks the tooltip visible on each placement.
 */
package ui.tooltip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Chooses the horizontal offset of the tooltip balloon by the third of the container
 * it lies in, once, and then makes the tooltip visible.
 */
class TooltipPositionCallback(
    private val density: Density,
    private val visibility: MutableState<Float>,
    private val alreadyPositioned: MutableState<Boolean>,
    private val containerWidth: Float,
    private val offset: MutableState<Dp>,
    private val padding: Dp
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val positionInParent = layoutCoordinates.positionInParent()
        // Only the first callback sets the offset; the relayout that this offset change causes
        // comes back here and is skipped.
        if (!alreadyPositioned.value) {
            val size = layoutCoordinates.size
            with(density) {
                // Example, container 300: x 80 pins the balloon at padding; x 150 centers it on x
                // minus two paddings; x 250 puts its right edge at 300 minus three paddings.
                if (positionInParent.x.toDp() <= (containerWidth / 3).dp) {
                    offset.value = padding
                } else if (positionInParent.x.toDp() <= (containerWidth * 2.0f / 3.0f).dp) {
                    offset.value = positionInParent.x.toDp() - (size.width / 2.0f).toDp() - padding * 2
                } else {
                    offset.value = containerWidth.dp - size.width.toDp() - padding * 3.0f
                }
            }
            alreadyPositioned.value = true
        }
        // Runs on every callback and targets full alpha for the tooltip's show animation.
        visibility.value = 1f
    }
}
