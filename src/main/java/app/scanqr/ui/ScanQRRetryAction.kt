package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class ScanQRRetryAction(private val viewModel: ScanQRViewModel) : () -> Unit {
    override fun invoke() {
        // Sends Verifying, the same event as the invalid-QR dialog's secondary button.
        viewModel.dispatch(ScanQRState.Verifying)
    }
}
