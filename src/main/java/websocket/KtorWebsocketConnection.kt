package websocket

import logging.AppLogHolder
import io.ktor.client.HttpClient
import io.ktor.client.features.websocket.DefaultClientWebSocketSession
import io.ktor.client.features.websocket.webSocket
import io.ktor.http.cio.websocket.CloseReason
import io.ktor.http.cio.websocket.Frame
import io.ktor.http.cio.websocket.FrameType
import io.ktor.http.cio.websocket.close
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.syravan.controller.framework.modules.websockets.VMWebSocketException

/**
 * This class uses Ktor API to implement a [WebSocketConnection]
 *
 */
class KtorWebsocketConnection : WebSocketConnection {

    // ===========================================================================================
    // MEMBERS
    // ===========================================================================================

    /** The client object used to connect to a web socket. */
    private val httpClient = HttpClient(ClientConfigBlock)

    /** The dispatcher where session.receive() is called. IO thread by default. */
    private val sessionDispatcher = Dispatchers.IO

    /** The dispatcher where [connect], [close] and [sendText] run. */
    private val scope: CoroutineDispatcher = sessionDispatcher

    /** The dispatcher where onTextMessage and onBinaryMessage are called. Default thread by default. */
    private val messageDispatcher = Dispatchers.Default

    /** General purpose launch scope for [connect] */
    private val connectScope = CoroutineScope(scope)

    /** The current web socket session, if any. */
    private var session: DefaultClientWebSocketSession? = null

    /**
     * Set by connect and cleared by destroy. Callbacks go through ?., so events after destroy are
     * dropped.
     */
    private var listener: WebSocketListener? = null

    /** Companion object */
    companion object {

        // ===========================================================================================
        // CONSTANTS
        // ===========================================================================================

        private const val TAG = "KtorWebsocketConnection"

        /** Default code used when closing the websocket */
        private val defaultFrameType = CloseReason.Codes.NORMAL


        /** Receives frames from [session] and dispatches them until the channel closes or fails. */
        private suspend fun KtorWebsocketConnection.loopReceive(session: DefaultClientWebSocketSession) {
            // The listener that belongs to this session.
            val owner = listener
            try {
                while (true) {
                    val frame = session.incoming.receive()
                    // The bytes are copied before the dispatcher switch, so the listener gets its
                    // own array rather than the frame's buffer.
                    val data = frame.data.copyOf()
                    when(frame.frameType) {
                        // withContext suspends the loop until the callback returns, so a slow
                        // listener delays the next receive.
                        FrameType.BINARY -> withContext(messageDispatcher) { listener?.onBinaryMessage(data) }
                        FrameType.TEXT -> {
                            // Text frames are decoded as UTF-8, as the WebSocket standard
                            // requires.
                            val text = data.toString(Charsets.UTF_8)
                            withContext(messageDispatcher) { listener?.onTextMessage(text) }
                        }
                        FrameType.PONG -> AppLogHolder.logger?.logWarning(TAG, "PONG")
                        FrameType.PING -> AppLogHolder.logger?.logWarning(TAG, "PING")
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                AppLogHolder.logger?.logError(TAG, "loopReceive() -> Exception = $e")
                // The session is cleared if it is still this one, so connect can run again. A
                // closed channel or a cancellation counts as a normal close; other failures go to onError.
                if (this.session === session) this.session = null
                when(e) {
                    is ClosedReceiveChannelException, is CancellationException -> {
                        AppLogHolder.logger?.logError(TAG, "onConnectionClosed()")
                        if (listener === owner) withContext(messageDispatcher) { owner?.onClosed() }
                    }
                    else -> {
                        e.printStackTrace()
                        withContext(messageDispatcher) { listener?.onError(e) }
                    }
                }
            }
        }

    }


    // ===========================================================================================
    // FUNCTIONS
    // ===========================================================================================
    /**
     * Destroy the connection. Should be called when the object won't be used anymore.
     *
     */
    @Throws(VMWebSocketException.CannotDestroyConnection::class)
    override fun destroy() {
        // Only the listener is detached. An open session keeps receiving, and its frames are
        // dropped.
        try {
            this.listener = null
        } catch (e: Exception) {
            AppLogHolder.logger?.logError(TAG, "destroy() -> Exception = $e")
            throw VMWebSocketException.CannotDestroyConnection()
        }
    }


    override fun release() {

    }

    // ===========================================================================================
    // FUNCTIONS
    // ===========================================================================================
    /**
     * Connect to a web socket.
     *
     * @param uri WebSocket URL. Should start by "ws://" or "wss://".
     * @throws VMWebSocketException.AlreadyConnected
     * @throws VMWebSocketException.ConnectionError
     * @throws VMWebSocketException.InvalidURI
     */
    @Throws(VMWebSocketException::class)
    override suspend fun connect(uri: String, listener: WebSocketListener): Unit = suspendCoroutine { continuation ->
        try {
            AppLogHolder.logger?.logWarning(TAG, "connect(uri = $uri)")
            // One session per instance. A second connect before close, or before the loop ends,
            // fails with AlreadyConnected.
            if (session != null) throw VMWebSocketException.AlreadyConnected()

            // Checking uri
            val pattern = Pattern.compile("^(ws|wss)://([\\d\\w+.-]+)(?::(\\d+))?(/.*)?$")
            if(!pattern.matcher(uri).matches()) throw VMWebSocketException.InvalidURI()
            // The listener is stored before launching, so frames that arrive right after the
            // handshake reach it.
            this.listener = listener

            // Connection
            var resumed = false
            connectScope.launch(scope) {

                try {
                    // This block lasts for the whole session. The launched coroutine ends only
                    // when loopReceive returns.
                    httpClient.webSocket(uri) {
                        AppLogHolder.logger?.logWarning(TAG, "client.webSocket(uri = $uri)")
                        session = this
                        // Resuming here lets connect return once the handshake succeeds, while the
                        // receive loop keeps running in connectScope.
                        resumed = true
                        continuation.resume(Unit)
                        // Start loop to receive and handle message and ping frames.
                        withContext(sessionDispatcher) { loopReceive(this@webSocket) }
                    }
                } catch (e: Exception) {
                    AppLogHolder.logger?.logError(TAG, "connect(uri = $uri) - client.webSocket -> Exception = $e")
                    if (!resumed) continuation.resumeWithException(VMWebSocketException.ConnectionError())
                }
            }
        } catch (e: Exception) {
            AppLogHolder.logger?.logError(TAG, "connect(uri = $uri) -> Exception = $e")
            // Validation errors are rethrown unchanged. Anything else is wrapped in
            // ConnectionError.
            when(e) {
                is VMWebSocketException -> continuation.resumeWithException(e)
                else -> continuation.resumeWithException(VMWebSocketException.ConnectionError())
            }
        }

    }


    @Throws(VMWebSocketException::class)
    override suspend fun close() = withContext(scope) {
        // close needs an open session. The local snapshot keeps the session from being re-read
        // while closing.
        val sessionSnapshot = session ?: throw VMWebSocketException.ConnectionInInvalidState()
        try {
            val reason = CloseReason(defaultFrameType, "")
            // Closes with code NORMAL and an empty message.
            sessionSnapshot.close(reason)
        } catch (e: Exception) {
            AppLogHolder.logger?.logError(TAG, "close() -> Exception = $e")
            throw VMWebSocketException.CannotCloseConnection()
        } finally {
            // Runs even when close throws, so a later connect is never blocked by a half-closed
            // session.
            session = null
        }
    }


    /**
     * Send a [String] message through the connection in text mode.
     * @throws VMWebSocketException.ConnectionInInvalidState
     * @throws VMWebSocketException.CannotEnqueueMessage
     * @param text The string to send.
     */
    @Throws(VMWebSocketException::class)
    override suspend fun sendText(text: String) = withContext(scope) {
        // Same precondition as close. Each call sends exactly one text frame.
        val sessionSnapshot = session ?: throw VMWebSocketException.ConnectionInInvalidState()
        try {
            sessionSnapshot.send(Frame.Text(text))
        } catch (e: Exception) {
            throw VMWebSocketException.CannotEnqueueMessage()
        }
    }

}
