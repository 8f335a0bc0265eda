package app.desktop.repository

import logging.AppLogHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import java.util.Date

// Publishes the seconds left until the next free voices roll once per second;
// when the time is up, asks for the next roll before publishing zero.
internal suspend fun DesktopRepository.runFreeSecondsRollTimer() {
    while (true) {
        val diff: Int?;
        var closingTimer = false;
        val end = timerEnd.value
        if (end != null) {
            // Milliseconds until the end; 2500 ms publishes 2 seconds, rounding down.
            val time = end.time - Date().time
            if (time > 0) {
                diff = (time / 1000).toInt()
            } else {
                diff = 0
                closingTimer = true
            }
        } else {
            // With no end set the published value is null, not zero.
            diff = null
        }
        if (closingTimer) {
            try {
                getDatasource().requestNextFreeVoicesRoll()
                // Only reached if the refresh succeeded; otherwise the next tick retries. Ends this
                // loop only: a reply that came first has already started the next one.
                coroutineContext.cancel()
            } catch (ex: Exception) {
                AppLogHolder.logger?.logError(
                    "DesktopRepository",
                    "Cannot request next free voices roll update -> The request will be retried in a few"
                )

            }
        }
        timerSeconds.value = diff
        delay(1000)
    }
}
