/*
 * Holds a string resource id and draws it as centered royal-blue large body text when the object
 * is called like a function.
 */
package app.camerapermission

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import app.theme.ThemeColors

/**
 * stringResId must name a string resource, since stringResource resolves it during composition.
 */
class TextButtonLabel (@StringRes val stringResId: Int) {
    @Composable
    operator fun invoke()
    {
        Text(
            text = stringResource(stringResId),
            color = ThemeColors.colorRoyalBlue,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyLargeStyle
        )
    }
}
