package app.connection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
    val coroutineScope = rememberCoroutineScope()
    // The page index starts at 0 and is shared with the pages content, so every dismiss path
    // reports the page being shown.
    val sliderState = rememberSwipeableState(initialValue = 0)
    // Back press dismisses and reports the current page to onDismissRequest, then onFinishClick.
    // Taps outside the dialog are ignored.
    Dialog(
        onDismissRequest = { onDismissRequest(sliderState.currentValue); onFinishClick?.invoke(sliderState.currentValue) },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(ThemeColors.colorForest),
            content = {
                ConnectionPagesContent(
                    sliderState = sliderState,
                    onXClick = onDismissRequest,
                    onNextClick = onNextClick,
                    coroutineScope = coroutineScope,
                    onSkipClick = onSkipClick,
                    onPageChanged = onPageChanged,
                )
            },
        )
    }
}
