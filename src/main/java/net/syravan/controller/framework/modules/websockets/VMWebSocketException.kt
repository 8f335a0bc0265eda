/*
 * Closed set of error kinds without arguments for the WebSocket module; being sealed, a when over
 * them needs no else branch.
 */
package net.syravan.controller.framework.modules.websockets

sealed class VMWebSocketException : Exception() {
    class AlreadyConnected : VMWebSocketException()
    class InvalidURI : VMWebSocketException()
    class ConnectionError : VMWebSocketException()
    class ConnectionInInvalidState : VMWebSocketException()
    class CannotEnqueueMessage : VMWebSocketException()
    class CannotCloseConnection : VMWebSocketException()
    class CannotDestroyConnection : VMWebSocketException()
}
