/*
 * Shows a connection info dialog whose page is tracked by one swipeable state that starts at page
 * 0. The public composable owns that state and a coroutine scope. It places them in a full-width
 * forest-coloured box and passes them, with the caller's callbacks, to the private page builder.
 * That builder turns missing callbacks into no-ops before building the content. Closing the dialog
 * reports the page the slider was on.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.ThemeColors

@Composable
fun ConnectionInfoDialogComp(
    modifier: Modifier = Modifier,
    onDismissRequest: (Int) -> Unit,
    onPageChanged: ((Int) -> Unit)? = null,
    onNextClick: ((Int) -> Unit)? = null,
    onSkipClick: ((Int) -> Unit)? = null,
    onFinishClick: ((Int) -> Unit)? = null
) {
    // The scope is tied to this composition and is handed down to the page content unchanged.
    val coroutineScope = rememberCoroutineScope()
    // The dismiss handler and the pages all read currentValue from this same state.
    val sliderState = rememberSwipeableState(initialValue = 0)
    // Back press dismisses, but a tap outside does not. On dismiss, onDismissRequest runs first,
    // then onFinishClick if given, both with the current page, for example 1 when closed on the
    // second page.
    Dialog(
        onDismissRequest = { onDismissRequest(sliderState.currentValue); onFinishClick?.invoke(sliderState.currentValue) },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
    ) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .background(ThemeColors.colorForest),
            content = {
                ConnectionPagesContent(
                    sliderState = sliderState,
                    onNextClick = onNextClick,
                    coroutineScope = coroutineScope,
                    onSkipClick = onSkipClick,
                    onPageChanged = onPageChanged,
                    onFinishClick = onFinishClick,
                )
            },
        )
    }
}

/**
 * The two pages in the dialog's box, with the callbacks the caller left out doing nothing.
 */
@Composable
private fun BoxWithConstraintsScope.ConnectionPagesContent(
    sliderState: SwipeableState<Int>,
    onNextClick: ((Int) -> Unit)?,
    coroutineScope: CoroutineScope,
    onSkipClick: ((Int) -> Unit)?,
    onPageChanged: ((Int) -> Unit)?,
    onFinishClick: ((Int) -> Unit)?,
) {
    // The builder returns a function of the box scope, which is applied to this receiver at once.
    // Null callbacks become empty lambdas, so the builder never receives null.
    pages(sliderState, onPageChanged ?: {}, onNextClick ?: {}, onSkipClick ?: {}, coroutineScope, onFinishClick ?: {})(this)
}

/**
 * Passes 0 as the third argument of the seven-argument ConnectionPagesContent and forwards the
 * rest in its own order.
 */
private fun pages(
    sliderState: SwipeableState<Int>,
    onPageChanged: (Int) -> Unit,
    onNextClick: (Int) -> Unit,
    onSkipClick: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    onFinishClick: (Int) -> Unit,
) = ConnectionPagesContent(sliderState, onPageChanged, 0, onNextClick, onSkipClick, coroutineScope, onFinishClick)
