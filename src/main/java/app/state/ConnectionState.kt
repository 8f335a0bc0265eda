package app.state

/**
 * What the scan screen's dev mock connection shares with its caller: [failed] once switching to
 * the mock desktop threw.
 */
class ConnectionState {
    var failed: Boolean = false
}
