/*
 * Shows an alert dialog with a message and one or two text buttons. Clicks, back presses and taps
 * outside all go to the caller's callbacks. Compose shows the dialog only while it is composed, so
 * the caller must stop composing it to close it.
 */
package app.scanqr.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.theme.TextStyles
import testtags.testTagModifier

@Composable
fun InvalidQrDialog(
    message: String,
    primaryButtonText: String,
    secondaryButtonText: String? = null,
    onPrimaryButtonRequest: () -> Unit,
    onSecondaryButtonRequest: (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // No title is passed, so the message is the only body content. The dialog properties send both
    // back presses and outside taps to onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onPrimaryButtonRequest) {
                InvalidQrDialogButton(primaryButtonText)
            }
        },
        modifier = Modifier.padding(32.dp),
        dismissButton = {
            // The slot is always present; it stays empty without a secondary text
            if (secondaryButtonText != null) {
                // If a secondary text is given without a secondary callback, the button still
                // appears but does nothing when clicked.
                TextButton(onClick = onSecondaryButtonRequest ?: {}) {
                    InvalidQrSecondaryButton(secondaryButtonText)
                }
            }
        },
        title = null,
        text = {
            Text(
                text = message,
                modifier = testTagModifier("txtInvalidQRDialogMessage"),
                style = TextStyles.bodySmallStyle
            )
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    )
}
