/*
 * Declares a settingsButton slot and, in the companion, a ready label for it.
 */
package app.camerapermission

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import app.theme.ThemeColors
import net.syravan.controller.R
import testtags.testTagModifier

/**
 * The camera-permission screen's slots: the button that opens the app's settings.
 */
interface CameraPermissionSlots {
    val settingsButton: @Composable () -> Unit

    companion object {
        /** The settings button's label. */
        @Composable
        fun settingsButton() {
            // Draws only the label text, tagged txtBtnSettings, in royal blue with the large body
            // style; the click belongs to whatever wraps it.
            Text(
                text = stringResource(R.string.cameraPermission_settingsButton),
                modifier = testTagModifier("txtBtnSettings"),
                color = ThemeColors.colorRoyalBlue,
                style = TextStyles.bodyLargeStyle
            )
        }
    }
}
