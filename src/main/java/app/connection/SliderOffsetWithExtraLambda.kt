/*
 * Maps the slider's swipe offset, rounded to whole pixels and shifted by a fixed extra amount, to
 * a horizontal IntOffset; density is unused.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SliderOffsetWithExtraLambda(
    private val sliderState: SwipeableState<Int>,
    private val extraOffset: Int
) : Function1<Density, IntOffset> {
    /**
     * Rounding happens before the addition, so an offset of -40.4 with extraOffset 300 gives x =
     * 260.
     */
    override fun invoke(_unused: Density): IntOffset = IntOffset(sliderState.offset.value.roundToInt() + extraOffset, 0)
}
