package connection

import connectionstatus.ConnectionStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * The connection top bar's state: the status its header shows.
 */
class ConnectionViewState(val status: StateFlow<ConnectionStatus>)
