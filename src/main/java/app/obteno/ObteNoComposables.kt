/*
 * Holds reusable composable lambdas that the rating dialog plugs into its slots: a close icon, a
 * placeholder for the comment box and a submit button label, each drawn with theme colors and
 * string resources.
 */
package app.obteno

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import net.syravan.controller.R
import app.theme.ThemeColors

internal object ObteNoComposables {
    /**
     * Used as IconButton content; contentDescription is null, so accessibility services get no
     * label for this icon.
     */
    val closeIcon: @Composable () -> Unit = {
        val icon = Icons.Filled.Close
        Icon(imageVector = icon, contentDescription = null, tint = ThemeColors.colorOffWhite)
    }

    val commentBoxContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.obteNo_commentBox_description),
            style = TextStyle(
                color = ThemeColors.colorSteel
            )
        )
    }

    /**
     * Has a RowScope receiver because that is the type of Button's content slot.
     */
    val submitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.obteNo_submitButton),
            style = TextStyle(color = ThemeColors.colorForest, textAlign = TextAlign.Center)
        )
    }
}
