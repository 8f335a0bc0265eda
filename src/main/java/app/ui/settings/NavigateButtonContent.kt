/*
 * Draws an icon button with the privacy back-arrow content; a click runs
 * NavigateToSettingsReference, which posts an event through the view model's gate.
 */
package app.ui.settings

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import ui.settings.SettingsMenuViewModel

@Composable
fun NavigateButtonContent(viewModel: SettingsMenuViewModel) {
    IconButton(
        onClick = NavigateToSettingsReference(viewModel),
        content = PrivacyPolicyScreens.privacyBackArrowIcon,
    )
}
