/*
 * Shows an info dialog whose button and close button both pop the navigation back stack.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.camerapermission.showInfoDialog

import app.ui.main.LocalNavController

import net.syravan.controller.R

@Composable
fun showProUserAgainScreen() {
  // Read from the composition local, so one must be provided above this composable.
  val navController = LocalNavController.current
  showInfoDialog(
    title = stringResource(R.string.proUserAgainScreen_title),
    text = stringResource(R.string.proUserAgainScreen_message),
    buttonText = stringResource(R.string.proUserAgainScreen_positiveButton),
    onButtonClicked = { navController.popBackStack() },
    onCloseButtonClicked = { navController.popBackStack() }
  )
}
