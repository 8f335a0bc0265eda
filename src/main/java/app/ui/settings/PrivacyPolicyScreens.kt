package app.ui.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ThemeColors
import net.syravan.controller.R

/**
 * privacyPolicyContent passes PrivacyWebView to AndroidView as its factory. A fresh WebView is
 * therefore built each time the content enters composition, and it loads the page again. The back
 * icon has a null description, so screen readers do not announce it.
 */
object PrivacyPolicyScreens {

    /**
     * Top bar title composable for the Privacy Policy screen.
     * Displays localized screen title.
     */
    val privacyPolicyTopBar: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.privacyPolicyView_topBar_title),
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * Back navigation icon for the top bar.
     * Reuses shared back arrow icon with theme tint.
     */
    val privacyBackArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null, // Decorative icon
            tint = ThemeColors.colorOffWhite
        )
    }

    /**
     * Content of the Privacy Policy screen.
     * Displays the privacy policy in a WebView.
     */
    val privacyPolicyContent: @Composable (PaddingValues) -> Unit = {
        AndroidView(
            factory = PrivacyWebView
        )
    }
}
