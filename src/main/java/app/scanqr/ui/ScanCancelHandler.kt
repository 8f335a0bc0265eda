/*
 * Turns a cancel action on the scan screen into a Connecting state for the view model.
 */
package app.scanqr.ui

internal class ScanCancelHandler(p1: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel) : Function0<Unit> {
    val viewModel: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
    init {
        this.viewModel = p1
    }
    override fun invoke(): Unit = this.viewModel.dispatch(app.scanqr.ScanQRState.Connecting)
}
