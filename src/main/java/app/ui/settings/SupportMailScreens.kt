/*
 * Supplies the row content for the support mail text button in the settings screen's bottom
 * section. It is a RowScope lambda, so callers must pass it to a Row-scoped slot such as a
 * button's content. The label fills the row width and is centered in the royal blue theme color.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import net.syravan.controller.R

/**
 * The body2 style is copied only to add an underline, and the explicit 14sp font size overrides
 * its size. The test tag is how UI tests locate the label.
 */
object SupportMailScreens {

    /**
     * Content of the support mail text button in the settings screen's bottom section.
     * Shows the localized support mail text underlined.
     */
    val supportMailContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.settingsView_bottomSection_supportMail),
            modifier = Modifier.testTag("txtContactSupport").fillMaxWidth(),
            color = ThemeColors.colorRoyalBlue,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.copy(
                textDecoration = TextDecoration.Underline,
            )
        )
    }
}
