package app.ui.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.camerapermission.TimerFreeVoicesComp as FreeVoicesTimerComp
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

@Composable
fun StatusTextRow(state: MainGridViewModel) {
    val showTimer by state.uiState.showFreeVoicesTimer.collectAsState()
    // While the timer is hidden nothing is emitted. The end column keeps its width, so the grid
    // does not change size when the timer comes.
    if (showTimer) {
        // The timer text is collected only while the timer is shown.
        val statusText by state.uiState.freeVoicesTimerText.collectAsState()
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FreeVoicesTimerComp(
                timeText = statusText,
                onClick = FreeVoicesTimerTapHandler(state = state),
            )
        }
    }
}
