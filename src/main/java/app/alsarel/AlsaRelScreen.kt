/*
 * Shows a help dialog about firewall and Wi-Fi problems: a close button above a column of
 * localized texts on a forest-colored background. The caller supplies three callbacks. The close
 * callback runs from the button and from a back press. The other two run from the blue link texts
 * for firewall help and for support. Tapping outside the dialog does not close it.
 */
package alsarel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.syravan.controller.R
import app.theme.ThemeColors

@Composable
fun AlsaRelContent(onCloseDialogClicked : () -> Unit, onSupportClick : () -> Unit, onFirewallProblemsClick : () -> Unit){

    // onDismissRequest gets the same callback as the close button, so a back press and a button
    // tap behave alike. Outside taps are ignored because dismissOnClickOutside is false. The
    // dialog stays on screen until the caller stops composing AlsaRelContent.
    Dialog(
        onDismissRequest = onCloseDialogClicked,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        // The outer Box fills the space the dialog window allows and paints the background behind
        // both the close button and the text column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.colorForest)
        ) {
            Column {
                // The 48.dp bottom padding separates the close button from the first heading; the
                // other three sides give the button a 16.dp margin.
                Box(
                    modifier = Modifier.padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 48.dp
                    )
                ) {
                    // The button is 24.dp square and draws the shared close icon, which fills that
                    // size; the test tag lets UI tests find and tap it.
                    IconButton(
                        onClick = onCloseDialogClicked,
                        modifier = Modifier
                            .testTag("btnClose")
                            .size(24.dp),
                        content =
                        CloseIconHolder.closeIconContent
                    )
                }
                // All help texts are inset 32.dp from the left and right edges of the dialog.
                Column(
                    modifier = Modifier.padding(
                        start = 32.dp,
                        end = 32.dp
                    ),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Headings use the h6 style with only the font size changed to 16.sp; the body
                    // texts below use body1.
                    Text(
                        text = stringResource(id = R.string.help_problems_firewall_description_title),
                        color = ThemeColors.colorOffWhite,
                        modifier = Modifier.testTag("txtFirewallHeader"),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h6.copy(fontSize = 16.sp)
                    )
                    Text(
                        text = stringResource(id = R.string.help_problems_firewall_description),
                        modifier = Modifier
                            .testTag("txtFirewallDescription")
                            .padding(top = 10.dp),
                        color = ThemeColors.colorOffWhite,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )

                    // remember, keyed on onFirewallProblemsClick, keeps one ActionWrapper across
                    // recompositions and builds a new one only when the caller passes a different
                    // callback instance. Calling the wrapper invokes the callback through
                    // delegation.
                    Text(
                        text = stringResource(id = R.string.help_problems_firewall_link),
                        modifier = Modifier
                            .testTag("txtFirewallLink")
                            .padding(top = 8.dp)
                            .clickable(onClick = remember(onFirewallProblemsClick) { ActionWrapper(onFirewallProblemsClick) }),
                        color = ThemeColors.colorRoyalBlue,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )

                    // The 30.dp top padding opens the Wi-Fi section and is larger than the 10.dp
                    // gap between texts inside a section.
                    Text(
                        text = stringResource(id = R.string.help_problems_wifi_title),
                        color = ThemeColors.colorOffWhite,
                        modifier = Modifier
                            .testTag("txtWifiHeader")
                            .padding(top = 30.dp),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h6.copy(fontSize = 16.sp)
                    )
                    Text(
                        text = stringResource(id = R.string.help_problems_wifi_description_general),
                        modifier = Modifier
                            .testTag("txtWifiDescription1")
                            .padding(top = 10.dp),
                        color = ThemeColors.colorOffWhite,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )
                    Text(
                        text = stringResource(id = R.string.help_problems_wifi_description_accessPoint),
                        modifier = Modifier
                            .testTag("txtWifiDescription2")
                            .padding(top = 10.dp),
                        color = ThemeColors.colorOffWhite,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )

                    Text(
                        text = stringResource(id = R.string.help_problems_wifi_description_network),
                        modifier = Modifier
                            .testTag("txtWifiDescription3")
                            .padding(top = 10.dp),
                        color = ThemeColors.colorOffWhite,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )

                    // This text, tagged txtWifiDescription4, begins the section on other problems,
                    // again with 30.dp of space above.
                    Text(
                        text = stringResource(id = R.string.help_problems_other_description),
                        modifier = Modifier
                            .testTag("txtWifiDescription4")
                            .padding(top = 30.dp),
                        color = ThemeColors.colorOffWhite,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )
                    // The support link follows the firewall link: the same royal-blue color, the
                    // same 8.dp gap, and a LinkActionWrapper remembered per onSupportClick
                    // instance.
                    Text(
                        text = stringResource(id = R.string.help_problems_other_link),
                        modifier = Modifier
                            .testTag("txtSupportLink")
                            .padding(top = 8.dp)
                            .clickable(onClick = remember(onSupportClick) { LinkActionWrapper(onSupportClick) }),
                        color = ThemeColors.colorRoyalBlue,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}
