package app.ui.main

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Draws the hint balloon that [LocalTooltipViewModel] shows, over the whole window; the next tap
 * anywhere, or another screen, closes it.
 */
@Composable
fun TooltipHost() {
    val tooltipViewModel = LocalTooltipViewModel.current
    val hint = tooltipViewModel.hintState.collectAsState().value
    // A hint belongs to the screen that showed it and closes when another screen comes in (unless
    // that screen has just shown its own).
    val entry = LocalNavController.current.currentBackStackEntryAsState().value
    val shownOn = remember(hint) { entry }
    LaunchedEffect(entry) { if (entry != shownOn && tooltipViewModel.hintState.value == hint) tooltipViewModel.dismiss() }
    val current = hint ?: return
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(current) {
                awaitPointerEventScope { awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial) }
                tooltipViewModel.dismiss()
            }
    ) {
        EmptyStateContent(EmptyViewState(EmptyViewStateType.of(current.action), current.x, current.y), constraints.maxWidth)
    }
}
