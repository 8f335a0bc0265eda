/*
 * Renders the general settings screen: a top bar with a back arrow, a disconnect confirmation
 * dialog, two toggles and a disconnect button, all backed by a Hilt-provided
 * GeneralSettingsViewModel. Screen state is collected from viewModel.state, and one-off navigation
 * actions arrive through viewModel.effects, which starts as null. User input goes back to the view
 * model only as dispatched SettingsEvent values or through handlers built from the view model. One
 * effect navigates on each new action; another dispatches SettingsEvent.Cancelled once when the
 * screen enters composition. SettingsToggleItem is a reusable row pairing a title and an optional
 * description with a themed switch.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import ui.settings.SettingsAction
import ui.settings.SettingsEvent
import app.theme.ThemeColors
import app.ui.main.LocalNavController
import app.ui.main.ThemeColorsProvider.defaultColors as switchColors
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.settings.GeneralSettingsViewModel

@Composable
fun GeneralSettingsScreenComp() {
    val viewModel: GeneralSettingsViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsState()
    // Because the effects are held as collected state, an emitted action equal to the current one
    // does not change the state, so the LaunchedEffect below does not run again for it.
    val action: SettingsAction? by viewModel.effects.collectAsState(initial = null)

    val navController = LocalNavController.current
    // A null action does nothing. A non-null action is handled once in an effect keyed on that
    // action, not on every recomposition.
    LaunchedEffect(action) {
    action?.let {
        when (it) {
            is SettingsAction.TextAction -> {
                // Only these two texts lead anywhere: "SETTINGS" pops this screen and
                // "CONNECT_WITH_VM" opens that route; any other text is ignored.
                when (it.text) {
                    "SETTINGS" -> navController.navigateUp()
                    "CONNECT_WITH_VM" -> {
                        navController.navigate("CONNECT_WITH_VM") {
                                // Popping up to the graph's own id removes the graph's
                                // destinations, this screen included, from the back stack before
                                // CONNECT_WITH_VM is added, so pressing back there does not return
                                // here. The empty block keeps the defaults, so the graph itself
                                // stays.
                                popUpTo(navController.graph.id) {

                            }
                        }
                    }
                }
            }
        }
    }
    }

    // The key true never changes, so Cancelled is dispatched once each time the screen enters
    // composition, not on recomposition.
    LaunchedEffect(true) {
        viewModel.dispatch(SettingsEvent.Cancelled)
    }

    // The back arrow only dispatches Idle and does not navigate by itself; leaving the screen
    // depends on a SETTINGS action coming back through effects.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    GeneralSettingsScreens.generalSettingsTopBar()
                },
                navigationIcon = {
                    IconButton(onClick = {
                        viewModel.dispatch(SettingsEvent.Idle)
                    }) {
                        GeneralSettingsScreens.backArrowIcon()
                    }
                },
                backgroundColor = ThemeColors.colorOcean,
            )
        },
    ) {

        // The dialog stays visible only while the view model keeps this flag set; tapping outside
        // dispatches Failure, and the two buttons get the view model to dispatch their own events.
        if (uiState.showDisconnectFromSyravanAlert) {
            AlertDialog(
                onDismissRequest = {
                    viewModel.dispatch(SettingsEvent.Failure)
                },
                confirmButton = {
                    ResetActionButton(
                        viewModel,
                    )
                },
                modifier = Modifier.padding(32.dp),
                dismissButton = {
                    SaveActionButton(
                        viewModel,
                    )
                },
                text = {
                    GeneralSettingsScreens.disconnectTitle()
                },
            )
        }


        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
        ) {

            Text(
                text = stringResource(id = R.string.generalSettingsView_remoteControllerSection),
                modifier = Modifier.padding(
                    top = 32.dp,
                    bottom = 13.dp,
                ),
                color = ThemeColors.colorSectionHeader,
                style = MaterialTheme.typography.subtitle1,
            )
            // The switch is controlled: it shows the view model's current vibration value, and a
            // tap only hands the requested value to FlagActionHandler, so the switch moves only
            // once that state changes.
            SettingsToggleItem(
                title = stringResource(id = R.string.generalSettingsView_remoteControllerSection_vibrationToggle),
                checked = viewModel.state.value.vibrationOnTap,
                onCheckedChange = FlagActionHandler(viewModel),
            )
            Divider(color = ThemeColors.colorSkyTint, thickness = 1.dp)
            // Works like the vibration toggle above, but for sleep mode, with a description line
            // and AltFlagActionHandler receiving the change.
            SettingsToggleItem(
                title = stringResource(id = R.string.generalSettingsView_remoteControllerSection_sleepToggle),
                description = stringResource(id = R.string.generalSettingsView_remoteControllerSection_sleepToggle_description),
                checked = viewModel.state.value.sleepMode,
                onCheckedChange = AltFlagActionHandler(viewModel),
            )

            Text(
                text = stringResource(id = R.string.generalSettingsView_appSection),
                modifier = Modifier.padding(
                    top = 21.dp,
                    bottom = 30.dp,
                ),
                color = ThemeColors.colorSectionHeader,
                style = MaterialTheme.typography.subtitle1,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // As the Row's only weighted child, this text takes all the width left after the
                // button is measured, whatever the 0.5f value, and wraps to at most two lines.
                Text(
                    text = stringResource(id = R.string.generalSettingsView_appSection_disconnectText),
                    modifier = Modifier.weight(0.5f),
                    color = ThemeColors.colorOffWhite,
                    maxLines = 2,
                    style = MaterialTheme.typography.body1,
                )
                TextButton(
                    onClick = DefaultsActionHandler(viewModel),
                    modifier = Modifier.wrapContentWidth(),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = ThemeColors.colorAccent),
                ) {
                    // The button's RowScope is passed on so the label can use row modifiers.
                    GeneralSettingsScreens.disconnectButton(this)
                }
            }
        }
    }
}


/**
 * The Row splits its width 85 to 15 between the text column and the switch. The description line
 * is drawn only when non-null, and the switch changes only when the caller passes a new checked
 * value.
 */
@Composable
fun SettingsToggleItem(
    title: String,
    description: String? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    ) {
    Box(
        modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            ) {
            Column(
                modifier = Modifier.weight(0.85f),
            ) {
                Text(text = title, color = ThemeColors.colorOffWhite, style = MaterialTheme.typography.body1)
                if (description !=null) Text(text = description, color = ThemeColors.colorOffWhite, style = MaterialTheme.typography.body2)
            }
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.weight(0.15f),
                colors = switchColors(
                    ThemeColors.colorAccent,
                    ThemeColors.colorAccent,
                    0.38f,
                    ThemeColors.colorSkyTint,
                    ThemeColors.colorSkyTint,
                    0.38f,
                ),
            )
        }
    }
}
