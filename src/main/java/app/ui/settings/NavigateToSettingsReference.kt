/*
 * Callback that writes an EventParam tagged SETTINGS into the view model's gate state, which
 * SettingsSectionScreen watches in order to pop back.
 */
package app.ui.settings

import app.events2.EventParam
import ui.settings.SettingsMenuViewModel

class NavigateToSettingsReference(
    private val viewModel: SettingsMenuViewModel
) :
    () -> Unit {
    override fun invoke() {
        viewModel.gate.state.value = EventParam("SETTINGS")
    }
}
