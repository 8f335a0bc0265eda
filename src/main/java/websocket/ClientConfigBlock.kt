/*
 * Configures a Ktor HTTP client by installing the WebSockets feature, with that feature's settings
 * coming from WebSocketConfigBlock.
 */
package websocket

import io.ktor.client.HttpClientConfig
import io.ktor.client.features.websocket.WebSockets

/**
 * [HttpClient] configuration for [KtorWebsocketConnection].
 *
 */
internal object ClientConfigBlock : (HttpClientConfig<*>) -> Unit {
    /** Invoke method */
    override fun invoke(config: HttpClientConfig<*>) {
        config.apply {
            // WebSocketConfigBlock runs as the feature's configuration lambda.
            install(WebSockets, WebSocketConfigBlock)
        }
    }
}
