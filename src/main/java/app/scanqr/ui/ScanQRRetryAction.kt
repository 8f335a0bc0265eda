package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class ScanQRRetryAction(private val viewModel: ScanQRViewModel) : () -> Unit {
    override fun invoke() {
        // Sends Verifying, which shows the invalid-QR dialog.
        viewModel.dispatch(ScanQRState.Verifying)
    }
}
