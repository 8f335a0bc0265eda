/*
 * Runs one QR connection attempt for the scan screen. It decodes the scanned text, checks Wi-Fi,
 * picks a reachable IP from the QR's address list, builds desktop connection parameters, tests
 * them and dispatches Connected. Any exception is logged and mapped to a Failed state that carries
 * the local interface addresses. The decoded parameters are written into a caller-supplied Ref
 * that stays readable after a failure. scanInProgress is cleared only in the failure branch.
 */
package app.scanqr

import connection.ConnectionError
import logging.AppLogHolder
import network.parseInterfaceAddress
import kotlin.jvm.internal.Ref
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.domain.model.QRConnectionParameters
import net.syravan.controller.domain.usecases.desktop.code.DecodeDesktopConnectionQRUseCase
import net.syravan.controller.domain.usecases.desktop.connection.test.TestConnectionUseCaseException
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel

/**
 * connectionParameters.element is assigned only after decode returns. If decode throws, the Failed
 * states carry whatever the Ref already held.
 */
suspend fun qrCodeScanned(
    viewModel: ScanQRViewModel,
    connectionParameters: Ref.ObjectRef<QRConnectionParameters>,
    code: String
) {
    // Each step may throw, and the first exception skips all later steps. For example, when Wi-Fi
    // is off, no IP lookup or connection test runs.
    try {
        // 1. Decodificar el QR recibido
        connectionParameters.element =
            viewModel.decodeQRUseCase.decode(code)

        // 2. Comprobar si el Wi-Fi está activo
        viewModel.checkWifiEnabledUseCase.checkWifi()

        // 3. Obtener la IP a la que conectaremos a partir de los parámetros del QR
        val ip = viewModel.getReachableIPUseCase.getReachableIp(
            connectionParameters.element.ipAddresses.map { it.parseInterfaceAddress() }.toSet()
        )

        // 4. Construir parametros de conexion
        val dcp = DesktopConnectionParameters(
            connectionParameters.element.protocol,
            ip,
            connectionParameters.element.port,
            connectionParameters.element.path
        )

        // 5. Comprobar si es posible conectar a través de esta red
        viewModel.checkDesktopConnectionUseCase.checkConnection(dcp)

        // 6. Notificar al ViewModel que se ha producido una conexión exitosa
        viewModel.dispatch(ScanQRState.Connected(dcp))
    } catch (e: Exception) {
        // logger is nullable. With no logger set, the error goes unlogged, but a Failed state is
        // still dispatched.
        AppLogHolder.logger?.logError(
            "ScanQRScreenViewModel",
            "onQRCodeScanned(code = $code) -> Exception = $e"
        )

        // Obtener las interfaces locales para mostrar los errores al usuario
        val localNetworkInterface = viewModel.getLocalInterfacesUseCase.connection?.getInterfaceAddresses() ?: emptySet()

        // Only decode failures are marked retryable. Wi-Fi off and network mismatch get their own
        // reasons, and every other exception becomes GENERIC_ERROR.
        when (e) {
            is DecodeDesktopConnectionQRUseCase.DecodeDesktopConnectionQRException -> {
                // Among these branches, a decode failure is the only Failed state with a null
                // reason.
                viewModel.dispatch(
                    ScanQRState.Failed(
                        retryable = true,
                        reason = null,
                        connectionParameters = connectionParameters.element,
                        localNetworkInterface = localNetworkInterface
                    )
                )
            }

            is TestConnectionUseCaseException.WifiOff -> {
                viewModel.dispatch(
                    ScanQRState.Failed(
                        retryable = false,
                        reason = ConnectionError.WIFI_OFF,
                        connectionParameters = connectionParameters.element,
                        localNetworkInterface = localNetworkInterface
                    )
                )
            }

            is TestConnectionUseCaseException.NetworkMismatch -> {
                viewModel.dispatch(
                    ScanQRState.Failed(
                        retryable = false,
                        reason = ConnectionError.NETWORK_MISSMATCH,
                        connectionParameters = connectionParameters.element,
                        localNetworkInterface = localNetworkInterface
                    )
                )
            }

            else -> {
                // Covers any exception from getReachableIp, checkConnection or elsewhere that is
                // not one of the three types matched above.
                viewModel.dispatch(
                    ScanQRState.Failed(
                        retryable = false,
                        reason = ConnectionError.GENERIC_ERROR,
                        connectionParameters = connectionParameters.element,
                        localNetworkInterface = localNetworkInterface
                    )
                )
            }
        }

        /*
        * Indicar que ya no hay ningún escaneo en curso.
        */
        viewModel.scanInProgress.set(false)
    }
}
