/*
 * Adapts a Boolean callback so each call dispatches SettingsEvent.Disabled, carrying the received
 * value, to the view model.
 */
package app.ui.settings

import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel
import ui.settings.SettingsEvent

class AltFlagActionHandler(private val model: GeneralSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        model.dispatch(SettingsEvent.Disabled(enabled))
    }
}
