package ui.settings

import app.events2.EventParam
import connection.ConnectionViewState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The settings screen's state: the connection bar and the next route the screen goes to.
 */
class SettingsState(val connectionState: ConnectionViewState) {
    val navigationEvent = MutableStateFlow<EventParam<String>?>(null)
}
