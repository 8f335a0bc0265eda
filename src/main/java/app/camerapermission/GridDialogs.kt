package app.camerapermission

import androidx.compose.runtime.Composable
import connection.ConnectionDialogState
import connection.ConnectionError
import connection.DialogAction
import grid.FolderKind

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

/** The grid's delete confirmation for a folder, a page or an item, as [deleteConfirmDialog] draws it. */
@Composable
fun DeleteConfirmDialog(type: FolderKind, onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) {
    deleteConfirmDialog(type, onDismissRequest = onDismiss, onPositiveButtonClick = onConfirm, onNegativeButtonClick = onCancel)
}
