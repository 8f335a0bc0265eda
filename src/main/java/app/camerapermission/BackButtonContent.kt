/*
 * Supplies a settings button slot that wraps the CameraPermissionSlots.settingsButton content in a
 * text button that runs the given back callback.
 */
package app.camerapermission

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

internal class BackButtonContent(val onBackPressed: () -> Unit) : CameraPermissionSlots {

    override val settingsButton: @Composable () -> Unit
        get() = {
            TextButton(onClick = { onBackPressed() }) {
                CameraPermissionSlots.settingsButton()
            }
        }
}
