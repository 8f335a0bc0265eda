package goprodialog

import app.events2.Event
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Get Pro screen's dialog: whether it shows, and the one-shot event that closes the screen.
 */
class GoProDialogState(
    isGoProEnabled: MutableStateFlow<Boolean>,
    val event: MutableStateFlow<Event?>,
) {
    val showDialog = isGoProEnabled
    val closeEvent = event
}
