/*
 * Suspends 200 ms, then sets isFirstLaunch to true; cancelling during the delay skips the set.
 */
package ui.settings

import kotlinx.coroutines.delay
import net.syravan.controller.presentation.viewmodel.settings.SettingsViewModel

suspend fun settingsButtonClick(
    viewModel: SettingsViewModel
) {
    delay(200L)
    viewModel.isFirstLaunch.set(true)
}
