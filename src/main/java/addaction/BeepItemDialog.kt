/*
 * Renders a Material AlertDialog, padded by 32 dp, whose body text and confirm button come from
 * BeepComposables. The caller controls visibility: the dialog stays up while Show is composed.
 */
package addaction

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the "Beep" action information dialog.
 */
object BeepItemDialog {

    @Composable
    fun Show(onDismissRequest: () -> Unit) {
        val paddedModifier = Modifier.padding(32.dp)
        // A back press, a tap outside and the confirm button all call the same onDismissRequest.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = onDismissRequest, content = BeepComposables.buttonContent)
            },
            modifier = paddedModifier,
            text = BeepComposables.titleContent
        )
    }
}
