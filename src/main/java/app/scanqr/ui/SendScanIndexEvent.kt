/*
 * Adapts an Int callback by wrapping the value in a Step state and dispatching it.
 */
package app.scanqr.ui

internal class SendScanIndexEvent(p1: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel) : Function1<Int, Unit> {
    val viewModel: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
    init {
        this.viewModel = p1
    }
    override fun invoke(p1: Int) {
        this.viewModel.dispatch(app.scanqr.ScanQRState.Step(p1))
    }
}
