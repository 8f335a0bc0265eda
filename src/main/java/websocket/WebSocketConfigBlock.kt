/*
 * Configures Ktor's WebSockets feature so the client pings the server every 15 seconds.
 */
package websocket

import io.ktor.client.features.websocket.WebSockets
import java.util.concurrent.TimeUnit

/**
 * [WebSockets] configuration for [KtorWebsocketConnection].
 *
 */
internal object WebSocketConfigBlock : (WebSockets.Config) -> Unit {
    /** Invoke method */
    override fun invoke(config: WebSockets.Config) {
        config.apply {
            // The interval is in milliseconds, so 15 seconds becomes 15000.
            pingInterval = TimeUnit.SECONDS.toMillis(15)
        }
    }
}
