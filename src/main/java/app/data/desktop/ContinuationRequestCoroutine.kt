package app.data.desktop

import logging.AppLogHolder
import app.log.reporting.Logger
import kotlinx.coroutines.CancellableContinuation

/**
 * Sends a single request through the desktop client. If sending fails, the
 * error is logged and [continuation] is resumed with it.
 */
class ContinuationRequestCoroutine(
    private val owner: DesktopDatasource,
    private val request: String,
    private val continuation: CancellableContinuation<String>,
) {
    /**
     * Success does not resume the continuation here. Only a send failure resumes it with the
     * exception, after logging under WS-CONN.
     */
    suspend fun invokeSuspend() {
        try {
            owner.client.sendText(request)
        } catch (e: Exception) {
            val s = "sendContinuationRequest() -> Exception = $e"
            val logger: Logger? = AppLogHolder.logger
            logger?.logDebug("WS-CONN", s)
            continuation.resumeWith(Result.failure(e))
        }
    }
}
