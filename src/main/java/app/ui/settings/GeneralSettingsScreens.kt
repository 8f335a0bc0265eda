package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import app.theme.ThemeColors
import net.syravan.controller.R

/**
 * Each member is a composable lambda value rather than a function, so it can be passed straight
 * into a slot parameter. The RowScope receivers mean the button and label lambdas can only be
 * invoked inside a Row-scoped slot, such as a button's content. The back icon has a null content
 * description, so screen readers skip it; whatever clickable wraps it has to supply its own label.
 */
object GeneralSettingsScreens {

    /**
     * Top bar title composable for the General Settings screen.
     * Displays localized screen title.
     */
    val generalSettingsTopBar: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.generalSettingsView_topBar_title),
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * Back navigation icon for the top bar.
     * Reuses shared back arrow icon with theme tint.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null, // Decorative icon
            tint = ThemeColors.colorOffWhite
        )
    }

    /**
     * Positive button content for the disconnect dialog.
     * Displays localized text.
     */
    val disconnectPositiveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generalSettingsView_disconnectView_positiveButton),
            color = ThemeColors.colorRoyalBlue,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyLargeStyle
        )
    }

    /**
     * Negative button content for the disconnect dialog.
     * Displays localized text.
     */
    val disconnectNegativeButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generalSettingsView_disconnectView_negativeButton),
            color = ThemeColors.colorRoyalBlue,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyLargeStyle
        )
    }

    /**
     * Title composable for the disconnect dialog.
     */
    val disconnectTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.generalSettingsView_disconnectView_title),
            color = ThemeColors.colorDialogTitle,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Content of the disconnect button in the app section.
     * Shows the localized label on a single line.
     */
    val disconnectButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.generalSettingsView_appSection_disconnectButton),
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }

}
