/*
 * Adapts a tab-selection callback by dispatching ScanQRState.Count with the selected index to the
 * view model.
 */
package app.scanqr.ui

import app.scanqr.ScanQRState
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel

class ScanQrTabSelectHandler(private val viewModel: ScanQRViewModel) : (Int) -> Unit {
    override fun invoke(selectedTab: Int) {
        viewModel.dispatch(ScanQRState.Count(selectedTab))
    }
}
