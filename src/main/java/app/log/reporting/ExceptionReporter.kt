/*
 * Central error sink shared app-wide. Each report is written to the shared logger when one exists,
 * then passed to the optional onErrorReported hook together with the error context map.
 */
package app.log.reporting

import logging.AppLogHolder
import net.syravan.controller.framework.modules.log.ReportedException

object ExceptionReporter {
    // Receives every reported exception together with the current error context
    var onErrorReported: ((exception: Exception, errorContext: Map<String, String>) -> Unit)? = null

    private var errorContext: HashMap<String, String> = hashMapOf()

    fun reportError(message: String?) {
        val msg = """Error! - message="$message" """
        AppLogHolder.logger?.logError("ExceptionReporter", msg)
        // A null message is wrapped in a ReportedException with an empty message, so the hook
        // still receives an exception object.
        onErrorReported?.invoke(ReportedException(message ?: ""), errorContext)
    }

    fun reportException(message: String?, exception: Exception) {
        val msg = """Error! - message="$message" exception="$exception""""
        AppLogHolder.logger?.logError("ExceptionReporter", msg)
        // The stack trace goes to standard error as well as to the logger line above.
        exception.printStackTrace()
        onErrorReported?.invoke(exception, errorContext)
    }
}
