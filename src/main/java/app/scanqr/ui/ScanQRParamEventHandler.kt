package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

/**
 * Handler for the scan QR event.
 *
 * @property viewModel The ViewModel to handle the event.
 */
class ScanQRParamEventHandler(
    private val viewModel: ScanQRViewModel
) : (Int) -> Unit {

    /**
     * The Int argument is never read, so every call does the same thing whatever value arrives.
     */
    override fun invoke(p1: Int) {
        // Each call creates a new Empty instance rather than reusing a shared one.
        val action: ScanQRState = ScanQRState.Empty()
        viewModel.dispatch(action)
    }
}
