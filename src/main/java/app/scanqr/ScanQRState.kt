/*
 * Closed set of states for the QR scanning screen. Most are singleton objects, while some classes
 * carry data such as the scanned code, the connected desktop parameters, failure details or a
 * counter. qrCodeScanned dispatches Connected on success and Failed on any error.
 */
package app.scanqr

import connection.ConnectionError
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.domain.model.QRConnectionParameters
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress

sealed class ScanQRState {

    object Scanning        : ScanQRState()
    object Loading         : ScanQRState()
    object Idle            : ScanQRState()
    object Connecting      : ScanQRState()
    class  InvalidCode(val code: String) : ScanQRState()
    object Cancelled       : ScanQRState()
    object Retrying        : ScanQRState()
    object Dismissed       : ScanQRState()
    object Verifying       : ScanQRState()
    object Completed       : ScanQRState()
    object Paused          : ScanQRState()
    object Resumed         : ScanQRState()
    /**
     * Unknown and Empty are classes rather than objects, so two separate instances never compare
     * equal.
     */
    class  Unknown         : ScanQRState()
    class  Connected(val params: DesktopConnectionParameters) : ScanQRState()
    /**
     * Holds the decoded QR parameters, which may be null, and the local interface addresses, which
     * are an empty set when none could be read.
     */
    class Failed(
        val retryable: Boolean,
        val reason: ConnectionError?,
        val connectionParameters: QRConnectionParameters?,
        val localNetworkInterface: Set<InterfaceAddress>
    ) : ScanQRState()
    object Searching       : ScanQRState()
    object Timeout         : ScanQRState()
    object Starting        : ScanQRState()
    object Stopped         : ScanQRState()
    object Ready           : ScanQRState()
    class  Empty           : ScanQRState()
    class  Attempt(val attempt: Int) : ScanQRState()
    class  Progress(val percent: Int) : ScanQRState()
    class  Step(val step: Int)       : ScanQRState()
    class  Count(val count: Int)     : ScanQRState()
    class  AppVersion : ScanQRState() {
        val version: String = "1.0.17 (49)"
    }
}
