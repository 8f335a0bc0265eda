/*
 * Renders a secondary button's label in the large body style, with a tag that tests can look up.
 */
package app.scanqr.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.TextStyles
import testtags.testTagModifier

@Composable
public fun InvalidQrSecondaryButton(text: String) {
    Text(
        text = text,
        modifier = testTagModifier("txtInvalidQRDialogSecondaryButton"),
        style = TextStyles.bodyLargeStyle
    )
}
