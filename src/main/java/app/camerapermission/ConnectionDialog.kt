/*
 * Renders the connection flow's blocking UI from a ConnectionDialogState: a loader while loading
 * and, when an error is set, an alert whose message and two button labels are chosen by the pair
 * of dialog action and error. The composable keeps no state of its own, and each recomposition
 * reads the state again. Every user choice goes back through the two callbacks with the action and
 * error on screen, and the caller must change the state for the dialog to close.
 */
package app.camerapermission

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import connection.ConnectionDialogState
import connection.ConnectionError
import connection.DialogAction
import net.syravan.controller.R
import testtags.testIdModifier
import app.theme.TextStyles

/**
 * Both callbacks receive the action and error that were shown, so the caller can tell which dialog
 * was answered. onDismissRequest fires alike for the dismiss button, a back press and a tap
 * outside.
 */
@Composable
fun showConnectionDialog(
    modifier: Modifier = Modifier,
    viewState: ConnectionDialogState,
    onActionRequest: (DialogAction, ConnectionError) -> Unit,
    onDismissRequest: (DialogAction, ConnectionError) -> Unit
) {
    // The loader and the alert can both appear: if isLoading is true while error is non-null, both
    // are composed at once.
    if (viewState.isLoading) {
        showLoader(viewState.status)
    }

    // A null error means no dialog. The captured non-null value feeds the callbacks and all three
    // string lookups.
    viewState.error?.let { connectionError ->
        AlertDialog(
            onDismissRequest = { onDismissRequest(viewState.dialogAction, connectionError) },
            confirmButton = {
                TextButton(onClick = {
                    onActionRequest(viewState.dialogAction, connectionError)
                }
                ) {
                    // The confirm slot carries the secondary-button strings and test tag. For
                    // example, NAVIGATE with WIFI_OFF shows
                    // connectionFlow_wifiOff_navigate_secondaryButton, and a click calls
                    // onActionRequest(NAVIGATE, WIFI_OFF).
                    Text(
                        text = stringResource(
                            when (viewState.dialogAction) {
                                // These when expressions have no else branch, so a new
                                // DialogAction or ConnectionError value will not compile until it
                                // is given a resource here and in the two matching tables below.
                                DialogAction.NAVIGATE -> {
                                    when (connectionError) {
                                        ConnectionError.WIFI_OFF -> R.string.connectionFlow_wifiOff_navigate_secondaryButton
                                        ConnectionError.NETWORK_MISSMATCH -> R.string.connectionFlow_networkMissmatchError_navigate_secondaryButton
                                        ConnectionError.GENERIC_ERROR -> R.string.connectionFlow_genericError_navigate_secondaryButton
                                    }
                                }

                                DialogAction.DISMISS -> {
                                    when (connectionError) {
                                        ConnectionError.WIFI_OFF -> R.string.connectionFlow_wifiOff_dismiss_secondaryButton
                                        ConnectionError.NETWORK_MISSMATCH -> R.string.connectionFlow_networkMissmatchError_dismiss_secondaryButton
                                        ConnectionError.GENERIC_ERROR -> R.string.connectionFlow_genericError_navigate_secondaryButton_help
                                    }
                                }
                            }
                        ),
                        modifier = testIdModifier("txtBtnConnectionDialogSecondary"),
                        style = TextStyles.bodyLargeStyle
                    )
                }
            },
            modifier = modifier.padding(32.dp),
            dismissButton = {
                TextButton(onClick = {
                    onDismissRequest(viewState.dialogAction, connectionError)
                }) {
                    // The dismiss slot carries the primary-button strings. For example, DISMISS
                    // with NETWORK_MISSMATCH shows
                    // connectionFlow_networkMissmatchError_dismiss_primaryButton and reports
                    // onDismissRequest(DISMISS, NETWORK_MISSMATCH).
                    Text(
                        text = stringResource(
                            when (viewState.dialogAction) {
                                DialogAction.NAVIGATE -> {
                                    when (connectionError) {
                                        ConnectionError.WIFI_OFF -> R.string.connectionFlow_wifiOff_navigate_primaryButton
                                        ConnectionError.NETWORK_MISSMATCH -> R.string.connectionFlow_networkMissmatchError_navigate_primaryButton

                                        ConnectionError.GENERIC_ERROR -> R.string.connectionFlow_genericError_navigate_primaryButton
                                    }
                                }

                                DialogAction.DISMISS -> {
                                    when (connectionError) {
                                        ConnectionError.WIFI_OFF -> R.string.connectionFlow_wifiOff_dismiss_primaryButton
                                        ConnectionError.NETWORK_MISSMATCH -> R.string.connectionFlow_networkMissmatchError_dismiss_primaryButton
                                        ConnectionError.GENERIC_ERROR -> R.string.connectionFlow_genericError_dismiss_primaryButton
                                    }
                                }
                            }
                        ),
                        modifier = testIdModifier("txtBtnConnectionDialogPrimary"),
                        style = TextStyles.bodyLargeStyle
                    )
                }
            },
            text = {
                Text(
                    text = stringResource(id = when (viewState.dialogAction) {
                        // The message follows the same action-by-error grid as the buttons but
                        // uses the smaller body style; for example, DISMISS with GENERIC_ERROR
                        // gives connectionFlow_genericError_dismiss_message.
                        DialogAction.NAVIGATE -> {
                            when (connectionError) {
                                ConnectionError.WIFI_OFF -> R.string.connectionFlow_wifiOff_navigate_message
                                ConnectionError.NETWORK_MISSMATCH -> R.string.connectionFlow_networkMissmatchError_navigate_message
                                ConnectionError.GENERIC_ERROR -> R.string.connectionFlow_genericError_navigate_message
                            }
                        }

                        DialogAction.DISMISS -> {
                            when (connectionError) {
                                ConnectionError.WIFI_OFF -> R.string.connectionFlow_wifiOff_dismiss_message
                                ConnectionError.NETWORK_MISSMATCH -> R.string.connectionFlow_networkMissmatchError_dismiss_message
                                ConnectionError.GENERIC_ERROR -> R.string.connectionFlow_genericError_dismiss_message
                            }
                        }
                    }
                    ),
                    modifier = testIdModifier("txtConnectionDialogMessage"),
                    style = TextStyles.bodySmallStyle
                )
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        )
    }

}
