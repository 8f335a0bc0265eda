/*
 * Stateless Compose pieces for a QR scanning screen: an uppercased top-bar title, back and info
 * icons, a centered underlined support link, and label-over-icon content for two developer
 * connection buttons. The RowScope extensions are meant to be placed inside a Row, such as a
 * button's content slot. The manual and mock buttons both delegate to the private
 * TextButtonContent, which stacks their text above their icon. Every Text here gets a tag string
 * through testTagModifier, and every icon or image passes a null content description.
 */
package app.scanqr.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BuildCircle
import androidx.compose.material.icons.rounded.SettingsRemote
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.syravan.controller.R
import testtags.testTagModifier
import app.theme.ThemeColors

/**
 * Top bar title composable function.
 */
@Composable
internal fun TopBarTitle() {
    // uppercase() is locale-invariant, so the title's casing does not follow the device locale's
    // special casing rules.
    val bodyText =
        stringResource(R.string.scanQRScreen_topBar_title).uppercase()

    Text(
        text = bodyText,
        modifier = testTagModifier("txtTopBarTitle"),
        style = MaterialTheme.typography.h6
    )
}

/**
 * Back icon composable function.
 */
@Composable
internal fun BackIcon() {
    // With a null content description, accessibility services skip this icon, so the enclosing
    // clickable has to describe the back action.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = null,
        tint = ThemeColors.iconPrimary
    )
}

/**
 * Content of the manual connection text button.
 */
@Composable
internal fun RowScope.manualConnectionButton() {
    // The label is a literal string, not a string resource, so it is not localized.
    TextButtonContent(
        label = "Manual",
        tag = "txtBtnDevManualConnection",
        icon = Icons.Rounded.SettingsRemote,
    )
}

/**
 * Content of the mock connection text button.
 */
@Composable
internal fun RowScope.mockConnectionButton() {
    TextButtonContent(
        label = "Mock",
        tag = "txtBtnDevMockConnection",
        icon = Icons.Rounded.BuildCircle,
    )
}

/**
 * Content for a text button: a label with an icon below it.
 */
@Composable
private fun TextButtonContent(
    label: String,
    tag: String,
    icon: ImageVector
) {
    // Centering makes the narrower of label and icon sit under the middle of the wider.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            modifier = testTagModifier(tag),
            fontSize = 12.sp
        )

        // The 3.dp top padding keeps the icon from touching the label above it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(top = 3.dp)
        )
    }
}

/**
 * Info icon composable function.
 */
@Composable
internal fun infoIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_circle_info),
        contentDescription = null
    )
}

/**
 * Content of the support link text button.
 */
@Composable
internal fun RowScope.supportLinkButton() {
    // The body1 style is only the base; the explicit color and fontSize arguments below take
    // precedence over its values, and copy adds the underline.
    val txtStyle = MaterialTheme.typography.body1
    // fillMaxWidth together with TextAlign.Center centers the link across the whole row, and the
    // padding puts 16.dp of space above it.
    Text(
        text = stringResource(id = R.string.scanQRScreen_supportLink),
        modifier = testTagModifier("txtHavingTrouble")
            .fillMaxWidth()
            .padding(top = 16.dp),
        color = ThemeColors.link,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = txtStyle.copy(
            textDecoration = TextDecoration.Underline
        )
    )
}
