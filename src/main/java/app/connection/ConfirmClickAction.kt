@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmClickAction(
    private val sliderState: SwipeableState<Int>,
    private val coroutineScope: CoroutineScope,
    private val onNextClick: (Int) -> Unit,
    private val onConfirm: ((Int) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // On the first page, slide to the second one; otherwise hand over to the caller.
        if (sliderState.currentValue == 0) {
            // currentValue changes only after the animation settles, so onConfirm below still
            // receives 0.
            coroutineScope.launch { sliderState.animateTo(1) }
        } else {
            onNextClick(sliderState.currentValue)
        }
        // Runs on every click, whichever page is shown.
        onConfirm?.invoke(sliderState.currentValue)
    }
}
