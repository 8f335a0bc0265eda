package app.scanqr.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import testtags.testTagModifier
import theme.ButtonTextStyles

/**
 * Text button content for the invalid QR dialog.
 * [text] is the text to display on the button.
 */
@Composable
internal fun RowScope.InvalidQrDialogButton(text: String) {
    // The tag is fixed whatever text the caller passes, so tests find this button by tag rather
    // than by label.
    Text(
        text = text,
        modifier = testTagModifier("txtInvalidQRDialogPrimaryButton"),
        style = ButtonTextStyles.dialogButton
    )
}
