package websocket

import net.syravan.controller.framework.modules.websockets.VMWebSocketException

/**
 * Interface for WebSocket connections.
 *
 */
interface WebSocketConnection {

    /**
     * Destroy the connection. Should be called when the object won't be used anymore.
     *
     */
    fun destroy()


    /**
     * Close the web socket normally.
     *
     * @throws VMWebSocketException.ConnectionInInvalidState
     */
    @Throws(VMWebSocketException::class)
    suspend fun close()

    /**
     * Release the connection.
     */
    fun release()

    /**
     * Connect to a web socket.
     *
     * @param uri WebSocket URL. Should start by "ws://" or "wss://".
     * @param listener Interface which will handle received web socket events.
     * @throws VMWebSocketException.AlreadyConnected
     * @throws VMWebSocketException.ConnectionError
     * @throws VMWebSocketException.InvalidURI
     */
    @Throws(VMWebSocketException::class)
    suspend fun connect(uri: String, listener: WebSocketListener) : Unit

    /**
     * Send a [String] message through the connection in text mode.
     * @throws VMWebSocketException.ConnectionInInvalidState
     * @throws VMWebSocketException.CannotEnqueueMessage
     * @param text The string to send.
     */
    @Throws(VMWebSocketException::class)
    suspend fun sendText(text: String)

}
