/*
 * Click handler that dispatches ScanQRState.Stopped to the view model; the top bar's info icon
 * uses it.
 */
package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class ScanQRCloseAction(private val viewModel: ScanQRViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScanQRState.Stopped)
    }
}
