/*
 * Sealed hierarchy of desktop datasource errors, grouped into connection failures,
 * protocol-initialization failures and standalone errors, so a when expression over it can be
 * exhaustive at each level.
 */
package net.syravan.controller.data.datasource.desktop

sealed class DesktopDatasourceException(message: String? = null) : Exception(message) {

    /**
     * Connection failures carry no message, since every subclass calls the base constructor with
     * nothing and the message stays null.
     */
    sealed class ConnectException : DesktopDatasourceException() {
        class InvalidProtocol : ConnectException()
        class InvalidIP : ConnectException()
        class InvalidPort : ConnectException()
        class InvalidPath : ConnectException()
        class InvalidConnectionState : ConnectException()
        class CannotConnect : ConnectException()
        class UnknownException : ConnectException()
    }

    /**
     * Forwards an optional message to the base exception; only FetchDataException supplies one,
     * taken from its msg argument.
     */
    sealed class InitProtocolException(message: String? = null) : DesktopDatasourceException(message) {
        class FetchDataTimeout : InitProtocolException()
        class FetchDataException(msg: String? = null) : InitProtocolException(msg)
        class CannotRegisterPlugin() : InitProtocolException()
        class CannotRegisterClient() : InitProtocolException()
    }

    class UnknownException() : DesktopDatasourceException()
    class CloseException : DesktopDatasourceException()
    class ThereIsAPendingRequestWithTheSameID : DesktopDatasourceException()
    class ConnectionSendException : DesktopDatasourceException()
    class TimeoutException() : DesktopDatasourceException()

}
