/*
 * Shows the camera permission prompt as a full-screen modal dialog: a Box filled with
 * DialogBackground hosts CameraPermissionScreen, which gets the permanentlyDenied flag and all
 * three click callbacks unchanged.
 */
package app.camerapermission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.DialogBackground

@Composable
fun CameraPermissionDialog(
    permanentlyDenied: Boolean,
    onAllowCameraAccessClick: () -> Unit,
    onCloseDialogClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    // Back press and tapping outside both route to onCloseDialogClick, so the dialog closes only
    // when the caller stops composing it.
    Dialog(
        onDismissRequest = { onCloseDialogClick() },
        properties = DialogProperties(
            dismissOnBackPress = true,
        ),
    ) {

        Box(
            modifier =
                Modifier.fillMaxSize().background(
                    DialogBackground,
                ),
        ) {
            CameraPermissionScreen(
                permanentlyDenied,
                onCloseDialogClick = onCloseDialogClick,
                onAllowCameraAccessClick = onAllowCameraAccessClick,
                onSettingsClick = onSettingsClick,
            )
        }
    }
}
