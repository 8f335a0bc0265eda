/*
 * Text button showing the disconnect-negative content; a click dispatches SettingsEvent.Failure
 * through SaveActionHandler.
 */
package app.ui.settings

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel

@Composable
internal fun SaveActionButton(
    model: GeneralSettingsViewModel
) {
    TextButton(
        onClick = SaveActionHandler(model),
        content = GeneralSettingsScreens.disconnectNegativeButton,
    )
}
