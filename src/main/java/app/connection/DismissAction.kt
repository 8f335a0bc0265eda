/*
 * Builds a no-argument close handler that reports the slider's current page to the close callback,
 * then to the optional finish callback.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.material.SwipeableState

internal class DismissAction(
    private val onXClick: (Int) -> Unit,
    private val sliderState: SwipeableState<Int>,
    private val onFinishClick: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onXClick(sliderState.currentValue)
        onFinishClick?.invoke(sliderState.currentValue)
    }
}
