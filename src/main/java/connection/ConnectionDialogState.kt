package connection

/** Why a connection attempt failed, as the connection dialog tells it. */
enum class ConnectionError {
    WIFI_OFF,
    NETWORK_MISSMATCH,
    GENERIC_ERROR,
}

/** What the connection dialog's buttons lead to: back to scanning, or just closing. */
enum class DialogAction {
    DISMISS,
    NAVIGATE,
}

/** The label under the connection loader. */
enum class LoaderState {
    CONNECTING,
    RECONNECTING,
    SYNCING,
}

class LoaderText(var state: LoaderState)

/**
 * The connection loader and dialog: the loader shows while isLoading, with status as its label;
 * a non-null error opens the dialog.
 */
data class ConnectionDialogState(
    var dialogAction: DialogAction,
    var isLoading: Boolean,
    var status: LoaderText,
    var error: ConnectionError?,
)
