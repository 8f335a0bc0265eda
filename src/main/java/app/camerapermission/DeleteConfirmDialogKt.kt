/*
 * Shows a Material confirmation dialog for deleting a grid folder, page or item, with text chosen
 * by FolderKind. The dialog has a message and two buttons, and each action only forwards to a
 * caller callback. The caller shows or hides it by composing it or not.
 */
package app.camerapermission

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import grid.FolderKind
import net.syravan.controller.R

/**
 * The title is null, so the dialog shows only the message text and the two buttons.
 */
@Composable
fun deleteConfirmDialog(
    type : FolderKind,
    onDismissRequest : () -> Unit,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit) {
    // Each when is used as a value and has no else, so it must cover every FolderKind. A new kind
    // needs a branch in all three.
    val msgResId = when (type) {
        FolderKind.FOLDER -> R.string.gridView_deleteFolderView_title
        FolderKind.PAGE   -> R.string.gridView_deletePageView_text
        FolderKind.ITEM   -> R.string.gridView_deleteItemView_title
    }
    val positiveID = when(type){
        FolderKind.FOLDER -> R.string.gridView_deleteFolderView_positiveButton
        FolderKind.PAGE   -> R.string.gridView_deletePageView_deleteButton
        FolderKind.ITEM -> R.string.gridView_deleteItemView_positiveButton

    }
    val negativeID = when(type){
        FolderKind.FOLDER -> R.string.gridView_deleteFolderView_negativeButton
        FolderKind.PAGE   -> R.string.gridView_deletePageView_negativeButton
        FolderKind.ITEM -> R.string.gridView_deleteItemView_negativeButton

    }

    // onDismissRequest fires on a tap outside the dialog or on back. Neither button closes the
    // dialog itself, so each callback must stop composing it.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = { onPositiveButtonClick()} ){

                    // A new label object is built on each composition and called at once to draw
                    // the text.
                    TextButtonLabel(positiveID)()
            }
        },
        modifier = Modifier.padding(32.dp),
        dismissButton = {
            TextButton(
                onClick = {
                    onNegativeButtonClick()
                }

            ){

               // The cancel button draws its label with TextButtonLabelAlt.
               TextButtonLabelAlt(negativeID)()
            }
        },
        title = null,
        text = {
            Text(
                text = stringResource(msgResId ),
                color = ThemeColors.colorSlateTint,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body2)
        }
    )
}

/** The grid's delete confirmation for a folder, a page or an item, as [deleteConfirmDialog] draws it. */
@Composable
fun DeleteConfirmDialog(type: FolderKind, onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) {
    // onConfirm becomes the positive button, onCancel the negative button, and onDismiss the
    // outside-tap or back request.
    deleteConfirmDialog(type, onDismissRequest = onDismiss, onPositiveButtonClick = onConfirm, onNegativeButtonClick = onCancel)
}
