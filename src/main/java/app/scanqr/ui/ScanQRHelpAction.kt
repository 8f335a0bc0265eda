/*
 * Click handler that dispatches ScanQRState.Searching; the help button under the scan screen's
 * message uses it.
 */
package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class ScanQRHelpAction(private val viewModel: ScanQRViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ScanQRState.Searching)
    }
}
