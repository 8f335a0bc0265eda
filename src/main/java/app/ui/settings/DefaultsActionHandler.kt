/*
 * Callback that dispatches SettingsEvent.Loading to the general settings view model every time it
 * is invoked.
 */
package app.ui.settings

import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel
import ui.settings.SettingsEvent

class DefaultsActionHandler(private val model: GeneralSettingsViewModel) : () -> Unit {
    override fun invoke() {
        model.dispatch(SettingsEvent.Loading)
    }
}
