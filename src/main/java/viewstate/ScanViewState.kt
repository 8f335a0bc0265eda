package viewstate

import connection.ConnectionDialogState

/**
 * The scan screen: whether the camera preview shows, the invalid-QR dialog ([isDialogShowing]),
 * the camera error dialog ([hasBeenScanned]), the connection loader and error dialog, the
 * connection-info dialog and the help dialog.
 */
data class ScanViewState(
    var isPreviewEnabled: Boolean,
    var isDialogShowing: Boolean,
    var hasBeenScanned: Boolean,
    var connectionViewState: ConnectionDialogState,
    var isConnectionInfoDialogShowing: Boolean,
    var isHelpModalShowing: Boolean,
)
