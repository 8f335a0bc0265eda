/*
 * Adapts a Boolean callback so each call dispatches SettingsEvent.Enabled, carrying that value, to
 * the view model.
 */
package app.ui.settings

import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel
import ui.settings.SettingsEvent

class FlagActionHandler(private val model: GeneralSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        model.dispatch(SettingsEvent.Enabled(flag))
    }
}
