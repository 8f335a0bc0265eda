package app.ui.grid

import app.events2.Event
import app.events2.EventParam
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

/**
 * Opens the settings screen by posting a navigation event.
 *
 * @param state MainGridViewModel for accessing navigation events
 */
class OpenSettingsAction(val state: MainGridViewModel) : () -> Unit {
    override fun invoke() {
        // Assigns a fresh Event on each tap, even when the previous destination was also settings.
        state.uiState.gridViewState.navigateToScreen.value = EventParam("SETTINGS")
    }
}
