/*
 * Zero-argument callback that, when invoked, dispatches ScanQRState.Idle to the view model.
 */
package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class ScanQREventHandler(
    private val viewModel: ScanQRViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dispatch(ScanQRState.Idle)
    }
}
