package logging

import app.log.reporting.Logger

/**
 * The app's logger, set when the Application starts; null until then, so callers log with
 * `AppLogHolder.logger?.…`.
 */
object AppLogHolder {
    @JvmField
    var logger: Logger? = null
}
