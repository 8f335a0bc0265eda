/*
 * Draws the scan screen's top-bar action, an info icon button that dispatches ScanQRState.Stopped
 * through ScanQRCloseAction when tapped.
 */
package app.scanqr.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel

@Composable
fun TopBarContent(viewModel: ScanQRViewModel, showMenu: MutableState<Boolean>) {
    IconButton(
        onClick = ScanQRCloseAction(viewModel)
    ) {
        infoIcon()
    }
}
