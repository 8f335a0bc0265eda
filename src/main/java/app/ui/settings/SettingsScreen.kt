/*
 * Shows the settings section scaffold, with a top bar and the privacy policy content, and leaves
 * the screen when its own back button fires. The back icon writes a SETTINGS EventParam into the
 * view model's gate. This composable collects that gate state and pops the back stack when the
 * consumed content matches.
 */
package app.ui.settings

import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.main.LocalNavController
import ui.settings.SettingsMenuViewModel
import app.theme.ThemeColors.colorOcean as TopBarBackground

@Composable
fun SettingsSectionScreen() {
    // The same instance is handed to the back button, so the writer and this reader share one
    // gate.
    val viewModel: SettingsMenuViewModel = hiltViewModel()
    val eventGate by viewModel.gate.state.collectAsState()

    // Must match the tag that NavigateToSettingsReference writes; a null gate value makes the safe
    // call yield null and skips the pop.
    if (eventGate?.consumeContent() == "SETTINGS") {
        LocalNavController.current.popBackStack()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = PrivacyPolicyScreens.privacyPolicyTopBar,
                navigationIcon = { NavigateButtonContent(viewModel) },
                backgroundColor = TopBarBackground
            )
        },
        content = PrivacyPolicyScreens.privacyPolicyContent
    )
}
