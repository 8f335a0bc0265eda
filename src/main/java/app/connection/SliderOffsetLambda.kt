/*
 * Converts the slider's swipe offset into a horizontal pixel offset, rounded to the nearest whole
 * pixel; density is ignored.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SliderOffsetLambda(private val sliderState: SwipeableState<Int>) : Function1<Density, IntOffset> {
    /**
     * For example, an offset of 120.6 gives IntOffset(121, 0).
     */
    override fun invoke(_unused: Density): IntOffset = IntOffset(sliderState.offset.value.roundToInt(), 0)
}
