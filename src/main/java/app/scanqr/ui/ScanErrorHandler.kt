/*
 * Maps a connection error to a scan state. Errors with ordinals 0 and 1 lead to Retrying, 2 leads
 * to Dismissed, and any other error is ignored.
 */
package app.scanqr.ui

internal class ScanErrorHandler(p1: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel) : Function2<connection.DialogAction, connection.ConnectionError, Unit> {
    val viewModel: net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
    init {
        this.viewModel = p1
    }
    override fun invoke(p1: connection.DialogAction, p2: connection.ConnectionError) {
        // The branch relies on the enum's declaration order, so reordering ConnectionError changes
        // which state is sent.
        val ordinal = p2.ordinal
        // The DialogAction argument is not read.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2)
                    this.viewModel.dispatch(app.scanqr.ScanQRState.Dismissed)
            } else {
                this.viewModel.dispatch(app.scanqr.ScanQRState.Retrying)
            }
        } else {
            this.viewModel.dispatch(app.scanqr.ScanQRState.Retrying)
        }
    }
}
