/*
 * Lays out the camera-permission dialog from the permanentlyDenied flag and three callbacks. The
 * close icon sits at the top start of a full-size Box, while a centred column holds the title, a
 * message and one button. permanentlyDenied picks both the message text and which button shows.
 * The screen keeps no state, and the caller handles every click.
 */
package app.camerapermission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import net.syravan.controller.R
import testtags.testTagModifier

/**
 * The camera-permission dialog's content: a close icon, what the camera is for, and either the
 * button that asks for the permission or, once it can no longer be asked for, the one that opens
 * the app's settings.
 */
@Composable
fun CameraPermissionScreen(
    permanentlyDenied: Boolean,
    onCloseDialogClick: () -> Unit,
    onAllowCameraAccessClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    // fillMaxSize places the close button and the centred column against the whole dialog.
    Box(modifier = Modifier.fillMaxSize()) {
        // Tests find it by btnClose; the 16 dp padding keeps it off the corner.
        IconButton(onClick = onCloseDialogClick, modifier = testTagModifier("btnClose").padding(16.dp)) {
            Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = ThemeColors.colorOffWhite)
        }
        Column(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.cameraPermission_title),
                color = ThemeColors.colorOffWhite,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )
            // The message switches to the permanently-denied text with the flag. It is tagged
            // txtMessage, with 16 dp above and 26 dp below to space it from the title and button.
            Text(
                text = stringResource(
                    if (permanentlyDenied) R.string.cameraPermission_permanentlyDeniedMessage
                    else R.string.cameraPermission_message
                ),
                modifier = testTagModifier("txtMessage").padding(top = 16.dp, bottom = 26.dp),
                color = ThemeColors.colorOffWhite,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // In this branch onSettingsClick is handed on and onAllowCameraAccessClick is not
            // used.
            if (permanentlyDenied) {
                BackButtonContent(onSettingsClick).settingsButton()
            } else {
                // This button, which calls onAllowCameraAccessClick, shows only while the
                // permission can still be asked for.
                Button(
                    onClick = onAllowCameraAccessClick,
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.colorRoyalBlue)
                ) {
                    // The label is forest-coloured on the royal-blue button and tagged
                    // txtBtnAllow.
                    Text(
                        text = stringResource(R.string.cameraPermission_allowButton),
                        modifier = testTagModifier("txtBtnAllow"),
                        color = ThemeColors.colorForest,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}
