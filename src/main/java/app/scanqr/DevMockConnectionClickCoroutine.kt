/*
 * Turns on the desktop repository's mock data source, resets the mock parameters, then hands the
 * view model a fixed wss connection on port 59129 with path "/v1/". Mock mode is enabled before
 * onDesktopConnected runs.
 */
package app.scanqr

import app.state.ConnectionState
import network.parseInterfaceAddress
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel

// region DEV OPTIONS
suspend fun devMockConnectionClick(viewModel: ScanQRViewModel, sharedState: ConnectionState) {
    try {
        viewModel.setMockDatasourceEnabledUseCase.desktopRepository.setMockEnabled(true)
        viewModel.setMockDatasourceEnabledParameterUseCase.parameters.reset()

        viewModel.onDesktopConnected(
            DesktopConnectionParameters(
                "wss",
                "192.168.1.1/24".parseInterfaceAddress(),
                59129,
                "/v1/"
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // A failure is signalled only through this flag. Nothing is dispatched to the view model.
        sharedState.failed = true
    }
}
