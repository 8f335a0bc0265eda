/*
 * Takes a string and dispatches it, unchanged, to the view model wrapped as
 * ScanQRState.InvalidCode.
 */
package app.scanqr.ui

import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import app.scanqr.ScanQRState

class UriInputAction(private val viewModel: ScanQRViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.dispatch(ScanQRState.InvalidCode(it))
    }
}
