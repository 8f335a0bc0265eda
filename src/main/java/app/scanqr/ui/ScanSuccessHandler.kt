/*
 * Matches the error-handler signature but reads neither argument. Every call dispatches Cancelled.
 */
package app.scanqr.ui

internal class ScanSuccessHandler(p1: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel) : Function2<connection.DialogAction, connection.ConnectionError, Unit> {
    val viewModel: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
    init {
        this.viewModel = p1
    }
    override fun invoke(p1: connection.DialogAction, p2: connection.ConnectionError) {
        this.viewModel.dispatch(app.scanqr.ScanQRState.Cancelled)
    }
}
