package addaction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import app.theme.ThemeColors
import net.syravan.controller.R

/**
 * Composable contents of the Beep info dialog.
 */
object BeepComposables {

    // ── Button content (confirm button of the dialog) ─────────────────────────

    var buttonContent: @Composable (RowScope.() -> Unit) = {
        val text = R.string.actionsScreen_beepItem_infoView_button
        Text(
            text = stringResource(text),
            color = ThemeColors.colorRoyalBlue,
            textAlign = TextAlign.Center,
            style = TextStyles.bodySmallStyle
        )
    }

    // ── Dialog text ───────────────────────────────────────────────────────────

    var titleContent: @Composable (() -> Unit) = {
        val text = R.string.actionsScreen_beepItem_infoView_title
        Text(
            text = stringResource(text),
            color = ThemeColors.colorDeepBlue,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.body2
        )
    }
}
