package connectionstatus

/**
 * What the connection header shows: the logo and label of each status.
 */
enum class ConnectionStatus {
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
}
