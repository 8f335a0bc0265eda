package ui.settings

import app.events2.EventParam
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A route the screen is asked to go to, once.
 */
class SettingsGate {
    val state = MutableStateFlow<EventParam<String>?>(null)
}
