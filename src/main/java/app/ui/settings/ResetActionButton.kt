/*
 * Text button showing the disconnect-positive content; a click dispatches SettingsEvent.Success
 * through ResetActionHandler.
 */
package app.ui.settings

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel

@Composable
internal fun ResetActionButton(
    model: GeneralSettingsViewModel
) {
    TextButton(
        onClick = ResetActionHandler(model),
        content = GeneralSettingsScreens.disconnectPositiveButton,
    )
}
