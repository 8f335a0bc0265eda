/*
 * Resets the folder view model's end-screen state to an empty EventParam when invoked as a
 * callback.
 */
package app.folder.ui

import app.events2.EventParam
import net.syravan.controller.presentation.viewmodel.folder.FolderViewModel

class ClearDialogAction(private val viewModel: FolderViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.defaultUiState.endScreen.value = EventParam(null)
    }
}
