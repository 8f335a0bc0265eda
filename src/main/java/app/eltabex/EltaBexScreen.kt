/*
 * Drives the connect screen from a Hilt view model: state and effects are collected as Compose
 * state, user taps go back through dispatch, and a NavigateToScanQR effect moves to the SCAN_QR
 * route. ScreenShown is dispatched once on entry, and the layout stacks a header image, a centered
 * title, message and button, and a version line.
 */
package app.eltabex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.camerapermission.CameraPermissionDialog
import app.ui.main.LocalNavController
import vmconnect.EltaBexAction
import vmconnect.EltaBexNavigation
import app.theme.ThemeColors
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.eltabex.EltaBexViewModel

@Composable
fun EltaBexScreenComp() {
    // Fails fast when no owner is in scope, since hiltViewModel needs one to scope the model;
    // repeated calls within the same owner return the same instance.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val model: EltaBexViewModel = hiltViewModel(owner)
    val status = model.state.collectAsState()
    // Effects start as null until the model emits, so the when below falls through to the empty
    // branch on first composition.
    val effect = model.effects.collectAsState(null)
    val navController = LocalNavController.current
    when (effect.value) {
        EltaBexNavigation.NavigateToScanQR -> {
            navController.navigate("SCAN_QR")
        }
        else -> {}
    }
    // The constant key means the launch runs once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(true) {
        model.dispatch(EltaBexAction.ScreenShown)
    }
    // The dialog is composed only while cameraAccessGranted is true; showDialog then controls its
    // visibility, and its three callbacks map to the allow, dismiss and open-settings actions.
    if (status.value.cameraAccessGranted) {
        CameraPermissionDialog(
            status.value.showDialog,
            { model.dispatch(EltaBexAction.AllowCameraClicked) },
            { model.dispatch(EltaBexAction.DismissDialog) },
            { model.dispatch(EltaBexAction.OpenAppSettings) }
        )
    }
    Surface(modifier = Modifier.fillMaxSize(), color = ThemeColors.colorDeepBlue) {
        Column(modifier = Modifier) {
            Image(
                painter = painterResource(R.mipmap.connect_with_vm_screen_background),
                contentDescription = null,
                modifier = Modifier.testTag("imgLogoVM").fillMaxWidth()
            )
            // weight(1f) gives this column all the height left between the header image and the
            // version line, so its centered content sits in the middle of that space.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.testTag("txtTitle")
                        .padding(start = 30.dp, end = 30.dp, bottom = 16.dp),
                    text = stringResource(R.string.eltaBexScreen_title).uppercase(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    modifier = Modifier.testTag("txtMessage").padding(start = 24.dp, end = 24.dp),
                    text = stringResource(R.string.eltaBexScreen_message),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // Content comes from the holder's mutable lambda, so replacing that lambda changes
                // the button's label for every later composition.
                Button(
                    onClick = { model.dispatch(EltaBexAction.ContinueClicked) },
                    modifier = Modifier.padding(top = 26.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.colorButtonBackground),
                    content = EltaBexScreenHolder.screenContent
                )
            }
            // The version text is passed into the eltaBexScreen_version string resource as its
            // single format argument.
            Text(
                modifier = Modifier.padding(bottom = 2.dp).fillMaxWidth(),
                text = stringResource(R.string.eltaBexScreen_version, "1.0.17 (49)"),
                color = ThemeColors.colorVersionText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
