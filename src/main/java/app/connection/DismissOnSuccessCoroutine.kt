/*
 * Passes the slider's current page index to the optional success callback; nothing happens when it
 * is null.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.material.SwipeableState

internal suspend fun dismissOnSuccess(sliderState: SwipeableState<Int>, onSuccess: ((Int) -> Unit)?) {
    onSuccess?.invoke(sliderState.currentValue)
}
