package app.ui.settings

import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.main.LocalNavController
import ui.settings.SettingsMenuViewModel
import theme.TopBarBackground

@Composable
fun SettingsScreen() {
    val viewModel: SettingsMenuViewModel = hiltViewModel()
    // Collecting as state makes any gate change recompose this screen; the value may be null.
    val eventGate by viewModel.gate.state.collectAsState()

    // Checked during composition, so this runs again on every recomposition while the gate holds
    // "SETTINGS".
    if (eventGate?.content() == "SETTINGS") {
        LocalNavController.current.n()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = PrivacyPolicyScreens.settingsTitle,
                navigationIcon = { NavigateButtonContent(viewModel) },
                backgroundColor = TopBarBackground
            )
        },
        content = PrivacyPolicyScreens.settingsContent
    )
}
