package websocket

/**
 * Web socket event handler interface
 *
 */
interface WebSocketListener {
    /**
     * This function is called when the connection receives a binary message
     * from the web socket.
     *
     * @param bytes Message bytes.
     */
    fun onBinaryMessage(bytes: ByteArray)

    /**
     * This function is called when the connection receives a textual message
     * from the web socket.
     *
     * @param text Message text.
     */
    fun onTextMessage(text: String)

    /**
     * This function is called when the connection is closed.
     */
    fun onClosed()

    /**
     * This function is called on a connection error
     */
    fun onError(t: Throwable)

}
