package logging

import app.log.reporting.Logger

/**
 * The app's logger, set when the Application starts; null until then, so callers log with
 * `AppLogHolder.logger?.…`.
 */
object AppLogHolder {
    var logger: Logger? = null
}
