package app.camerapermission

import androidx.compose.runtime.Composable
import connection.ConnectionDialogState
import connection.ConnectionError
import connection.DialogAction

/**
 * The grid's connection dialog: its action button retries ([onRetry]), its dismiss button, back
 * and a tap outside give up ([onDismiss]).
 */
@Composable
fun ConnectionDialog(
    state: ConnectionDialogState,
    onRetry: (DialogAction, ConnectionError) -> Unit,
    onDismiss: (DialogAction, ConnectionError) -> Unit,
) {
    showConnectionDialog(viewState = state, onActionRequest = onRetry, onDismissRequest = onDismiss)
}
