package app.scanqr.ui

internal class ScanSuccessHandler(p1: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel) : Function2<wj.DialogAction, wj.ConnectionError, Unit> {
    val viewModel: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
    init {
        this.viewModel = p1
    }
    /**
     * Always dispatches Cancelled; neither the action nor the error affects the outcome.
     */
    override fun invoke(p1: wj.DialogAction, p2: wj.ConnectionError) {
        xi.ActionDispatcher.dispatch(this.viewModel, app.scanqr.ScanQRState.Cancelled)
    }
}
