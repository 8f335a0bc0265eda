package app.scanqr.ui

internal class ScanErrorHandler(p1: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel) : Function2<wj.DialogAction, wj.ConnectionError, Unit> {
    val viewModel: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
    init {
        this.viewModel = p1
    }
    override fun invoke(p1: wj.DialogAction, p2: wj.ConnectionError) {
        // Only the error's ordinal matters; the dialog action is ignored. Ordinals 0 and 1 retry,
        // 2 dismisses, others dispatch nothing.
        val ordinal = p2.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2)
                    xi.ActionDispatcher.dispatch(this.viewModel, app.scanqr.ScanQRState.Dismissed)
            } else {
                xi.ActionDispatcher.dispatch(this.viewModel, app.scanqr.ScanQRState.Retrying)
            }
        } else {
            xi.ActionDispatcher.dispatch(this.viewModel, app.scanqr.ScanQRState.Retrying)
        }
    }
}
