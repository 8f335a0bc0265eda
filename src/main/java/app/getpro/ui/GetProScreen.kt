/*
 * Renders a full-screen upsell page: a close icon in the corner, an uppercase title and subtitle,
 * three check-marked feature rows, an action button with a caption, and an optional alert dialog.
 * The view model's dialogState supplies two flows: showDialog, which the button sets to open the
 * dialog, and closeEvent, which makes the screen navigate up once it is present and consumed. The
 * close icon, the dialog's confirm button and the dialog's dismissal each call onCloseScreen on
 * the view model. On first composition a "Screen Viewed" event is sent only when the launch bundle
 * carries a "launched_from" string.
 */
package app.getpro.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.ThemeColors.colorForest as colorBackground
import app.theme.ThemeColors.colorOffWhite
import app.theme.ThemeColors.colorRoyalBlue
import app.ui.main.LocalNavController
import ui.AnalyticsEvent as AnalyticsEvent2
import kotlinx.coroutines.launch
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.getpro.GetProViewModel

@Composable
fun GetProScreenComp(
    launchedFrom: Bundle? = null,
    model: GetProViewModel = hiltViewModel()
) {
    // One state holder feeds both collected flows and is written by the button below, so the
    // dialog's visibility and the close event share a single source.
    val dialogModel = model.dialogState
    val open by dialogModel.showDialog.collectAsState()
    val event by dialogModel.closeEvent.collectAsState()
    // A local delegated property cannot be smart-cast, so the value is copied into a plain local
    // before the null check and the call to consume().
    val event2 = event
    val navController = LocalNavController.current
    // Leave the screen once the close event is delivered
    if (event2 != null && event2.consume()) {
        // Navigation is started from composition itself, so consume() is what stands between a
        // repeated recomposition with the same event and a second navigateUp.
        navController.navigateUp()
    }
    // A constant key makes the effect run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        // A null bundle or a missing key both give null here, and then no event is sent.
        val launchSource = launchedFrom?.getString("launched_from")
        if (launchSource != null) {
            model.eventTracker.tracker.sendEvent(AnalyticsEvent2("get_pro", "Screen Viewed", LaunchSource(launchSource)), "Screen Viewed_get_pro")
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorBackground)
    ) {
        // The padded box keeps the 24dp close button away from the top-left edge of the screen.
        Box(modifier = Modifier.padding(16.dp)) {
            IconButton(
                onClick = { model.onCloseScreen() },
                modifier = Modifier.size(24.dp)
            ) {
                // With a null content description, accessibility services read no label for this
                // icon.
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // uppercase() is locale-invariant, so the title's casing does not depend on the device
            // language.
            Text(
                text = stringResource(R.string.getProScreen_title).uppercase(),
                modifier = androidx.compose.ui.Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )
            Text(
                stringResource(R.string.getProScreen_subtitle).uppercase(),
                modifier = androidx.compose.ui.Modifier.padding(start = 24.dp, end = 24.dp, bottom = 40.dp),
                color = colorRoyalBlue,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 24.dp, bottom = 40.dp)
            ) {
                FeatureRow(stringResource(R.string.getProScreen_firstFeatureLabel))
                FeatureRow(stringResource(R.string.getProScreen_secondFeatureLabel))
                FeatureRow(stringResource(R.string.getProScreen_thirdFeatureLabel))
            }
            // The flag is set first, so the dialog opens at once while the use case runs in
            // viewModelScope, which outlives this composable.
            Button(
                onClick = {
                    dialogModel.showDialog.value = true
                    model.viewModelScope.launch { model.showGoProDialogOnDesktopUseCase() }
                    model.eventTracker.tracker.sendEvent(AnalyticsEvent2("get_pro", "Get Syravan Pro Clicked"), "get_pro_Get Syravan Pro Clicked")
                }, modifier = Modifier
                    .padding(bottom = 18.2.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorRoyalBlue)
            ) {
                Text(text = stringResource(R.string.getProScreen_buttonDescriptionLabel))
            }
            Text(
                stringResource(R.string.getProScreen_buttonDescriptionLabel),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = colorOffWhite,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2)
        }
        // Nothing in this screen resets showDialog, so the dialog remains until the screen is
        // left.
        if (open) {
            AlertDialog(
                onDismissRequest = model::onCloseScreen,
                confirmButton = {
                    TextButton(onClick = CloseScreenFunction(model)) {
                        Text(stringResource(R.string.getProScreen_dialogButtonLabel))
                    }
                },
                modifier = Modifier.padding(32.dp),
                text = {
                    Text(stringResource(R.string.getProScreen_dialogMessage))
                }
            )
        }
    }
}

/**
 * Draws a tinted check icon next to one feature label; the list above stacks three of these rows.
 */
@Composable
fun FeatureRow(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = colorRoyalBlue
        )

        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp, bottom = 16.dp),
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.body1
        )
    }
}
