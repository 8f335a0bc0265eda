/*
 * Opens the dev menu as a dialog only when expanded is true, a view model store owner exists and
 * DevMenuViewModel can be built; otherwise it draws nothing. The dialog lists the model's presets,
 * four flag values and the device id.
 */
package app.devmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import logging.AppLogHolder
import net.syravan.controller.presentation.viewmodel.dev.DevMenuViewModel
import testtags.testTagModifier

/**
 * The dev menu, over the screens while [expanded] (MainViewState.showDevMenu, which the dev-menu
 * broadcast flips). DevMenuViewModel decides whether it opens: where it refuses (its init throws),
 * the menu stays closed and the app goes on.
 */
@Composable
fun DevMenuScreen(expanded: State<Boolean>) {
    // Returning first means no view model is requested while the menu is closed.
    if (!expanded.value) return
    val owner = LocalViewModelStoreOwner.current ?: return
    // remember keys on the owner, so a failed build stays null and is not retried until the owner
    // changes or the menu leaves composition.
    val model = remember(owner) {
        runCatching { ViewModelProvider(owner)[DevMenuViewModel::class.java] }
            .onFailure { AppLogHolder.logger?.logWarning("DevMenuScreen", "dev menu not opened: $it") }
            .getOrNull()
    } ?: return
    val states = model.uiState.states
    // An empty dismiss handler keeps back and outside taps from closing it; it closes only when
    // expanded turns false.
    Dialog(onDismissRequest = {}) {
        Surface {
            Column(modifier = testTagModifier("devMenu").padding(16.dp)) {
                model.uiState.presets.presets.forEach { Text("${it.name}: ${it.description}") }
                Text("Mock desktop: ${states.mockDatasourceEnabled.collectAsState().value}")
                Text("Hear my voice: ${states.isHearMyVoiceEnabled.collectAsState().value}")
                Text("Voice changer: ${states.isChangingVoicesEnabled.collectAsState().value}")
                Text("Pro licence: ${states.isLicenseAvailable.collectAsState().value}")
                Text("Device id: ${model.uiState.others.deviceId}", modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
