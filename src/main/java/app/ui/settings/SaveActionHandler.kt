/*
 * Callback that dispatches SettingsEvent.Failure to the general settings view model each time it
 * is invoked.
 */
package app.ui.settings

import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel
import ui.settings.SettingsEvent

class SaveActionHandler(private val model: GeneralSettingsViewModel) : () -> Unit {
    override fun invoke() {
        model.dispatch(SettingsEvent.Failure)
    }
}
