/*
 * Click handler that dispatches ScanQRState.Starting to the given view model each time it is
 * invoked.
 */
package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class ScanQRStartAction(private val viewModel: ScanQRViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScanQRState.Starting)
    }
}
