/*
 * Shows an info dialog whose title, message and button text come from string resources, and both
 * the button and the close button pop one entry off the navigation back stack.
 */
package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.camerapermission.showInfoDialog
import app.ui.main.LocalNavController
import net.syravan.controller.R

@Composable
fun NoLongerProUserScreen() {
    val navController = LocalNavController.current

    showInfoDialog(
        title = stringResource(R.string.noLongerProUserScreen_title),
        text = stringResource(R.string.noLongerProUserScreen_message),
        buttonText = stringResource(R.string.noLongerProUserScreen_positiveButton),
        onButtonClicked = {
            navController.navigateUp()
        },
        onCloseButtonClicked = {
            navController.navigateUp()
        })
}
