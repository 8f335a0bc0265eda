/*
 * Shows a scrollable list of selectable actions and sends the user's choices and screen events to
 * a Hilt-provided AddActionViewModel. Each row is drawn by ActionItem, and tapping it dispatches
 * ActionAnalyticsEvent.Selected with a GridEvent.PageEvent. The screen watches two flows: state,
 * which decides whether the beep dialog is shown, and effects. When effects emits an EndScreen
 * value, the screen writes the chosen id into the previous back stack entry and pops itself, so
 * the result reaches the earlier screen.
 */
package addaction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.events.ActionAnalyticsEvent
import app.camerapermission.TitledScreen
import app.theme.ThemeColors.colorOffWhite
import app.theme.ThemeColors.colorSteel
import app.ui.main.LocalNavController
import grid.GridEvent
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.addaction.AddActionViewModel
import app.analytics.events.EndScreenDestination

@Composable
fun AddActionScreenComp() {
    val viewModel: AddActionViewModel = hiltViewModel()
    val state = viewModel.state.collectAsState()
    // Effects start as null, so the when below takes its else branch until the view model emits
    // something.
    val endDestination = viewModel.effects.collectAsState(initial = null)

    val navController = LocalNavController.current

    // The LaunchedEffect is keyed on the emitted value, so it runs once for each distinct
    // EndScreen value and does not run again when the screen recomposes.
    when (val end = endDestination.value) {
        is EndScreenDestination.EndScreen -> LaunchedEffect(end) {
            // Hand the chosen action id back to the previous screen
            if (end.destination != null) {
                // The value is written before popBackStack so the previous screen can read
                // "actionId" from its savedStateHandle when it comes back. If there is no previous
                // entry, the safe calls skip the write, but the pop below still happens.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "actionId",
                    end.destination
                )
            }
            navController.popBackStack()
        }

        else -> Unit
    }

    // The constant key makes this run once when the screen enters composition, so ScreenViewed is
    // reported once rather than on every recomposition.
    LaunchedEffect(true) {
        viewModel.dispatch(ActionAnalyticsEvent.ScreenViewed)
    }

    // The back click only dispatches Dismissed. In this screen, navigation happens only through
    // the EndScreen branch above.
    TitledScreen(
        title = stringResource(R.string.actionsScreen_topBar_title),
        onBackClick = {
            viewModel.dispatch(ActionAnalyticsEvent.Dismissed)
        }
    ) {
        val modifier: Modifier = Modifier
        // The dialog stays composed for as long as isModalOpen is true.
        if(state.value.isModalOpen) {
            // The callback passed to Show reports DialogClosed to the view model.
            BeepItemDialog.Show {
                viewModel.dispatch(ActionAnalyticsEvent.DialogClosed)
            }
        }
        // rememberScrollState keeps the scroll position across recompositions.
        val scrollState = rememberScrollState()
        Column(
            modifier = modifier
                .verticalScroll(scrollState)
        ) {
            // Each row's click sends a different GridEvent.PageEvent inside Selected. Here the
            // first row sends AddPage, and the rows below send MovePage, ReorderPage, HidePage,
            // ShowPage, RenamePage, SelectPage and DeletePage, in that order.
            ActionItem(
                R.string.actionsScreen_hearMyselfItem_title,
                R.string.actionsScreen_hearMyselfItem_description,
                R.drawable.ic_headphones,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.AddPage))
                },
            )
            ActionItem(
                R.string.actionsScreen_voiceChangerItem_title,
                R.string.actionsScreen_voiceChangerItem_description,
                R.drawable.ic_sound_wave,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.MovePage))
                },
            )
            ActionItem(
                R.string.actionsScreen_muteForMeItem_title,
                R.string.actionsScreen_muteForMeItem_description,
                R.drawable.ic_headphones_muted,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.ReorderPage))
                },
            )
            ActionItem(
                R.string.actionsScreen_randomVoiceItem_title,
                R.string.actionsScreen_randomVoiceItem_description,
                R.drawable.ic_random,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.HidePage))
                },
                )
            ActionItem(
                R.string.actionsScreen_stopAllSoundsItem_title,
                R.string.actionsScreen_stopAllSoundsItem_description,
                R.drawable.ic_stop,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.ShowPage))
                },
                )
            ActionItem(
                R.string.actionsScreen_muteItem_title,
                R.string.actionsScreen_muteItem_description,
                R.drawable.ic_microphone_off,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.RenamePage))
                },
            )
            ActionItem(
                R.string.actionsScreen_backgroundEffectsItem_title,
                R.string.actionsScreen_backgroundEffectsItem_description,
                R.drawable.ic_background,

                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.SelectPage))
                },
            )
            // The last row is drawn at half opacity and has no divider under it, because nothing
            // follows it.
            ActionItem(
                R.string.actionsScreen_beepItem_title,
                R.string.actionsScreen_beepItem_description,
                R.drawable.ic_beep_sound,
                isDimmed = true,
                showDivider = false,
                onClick = {
                    viewModel.dispatch(ActionAnalyticsEvent.Selected(GridEvent.PageEvent.DeletePage))
                },
            )
        }
    }
}

/**
 * Draws one full-width tappable row with an icon, a title and a description, plus an optional
 * divider underneath. isDimmed fades only the icon and text, not the divider.
 */
@Composable
fun ActionItem(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @DrawableRes iconRes: Int,
    isDimmed: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the tap area covers the full width, including the 16dp
    // side insets.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onClick() }
        .padding(start = 16.dp, end = 16.dp)
    ) {
        // The alpha is applied to this Row only. For example, with isDimmed set to true, the icon
        // and texts render at 0.5 opacity, while the divider below keeps full opacity.
        Row(
            modifier = Modifier
                .padding(top = 22.dp, bottom = 22.dp)
                .alpha(if(isDimmed) 0.5f else 1.0f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so the icon is treated as decorative and the title text
            // carries the row's meaning.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = colorOffWhite
            )
            Column() {
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier.padding(start = 16.dp),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.body1
                )

                Text(
                    text = stringResource(id = descriptionRes),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorOffWhite,
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.body2
                )
            }
        }
        // The divider is 1dp thick and shares the Column's side padding, so it does not reach the
        // screen edges.
        if (showDivider) {
            Divider(
                color = colorSteel,
                thickness = 1.dp,
            )
        }
    }
}
