/*
 * Works like ScanQrTabSelectHandler but dispatches ScanQRState.Attempt with the selected tab index
 * to the view model.
 */
package app.scanqr.ui

import app.scanqr.ScanQRState
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel

class ScanQrTabSelectHandler2(private val viewModel: ScanQRViewModel) : (Int) -> Unit {
    override fun invoke(selectedTab: Int) {
        viewModel.dispatch(ScanQRState.Attempt(selectedTab))
    }
}
