/*
 * Tagged logging contract with separate debug, error and warning levels.
 */
package app.log.reporting

interface Logger {

    fun logDebug(tag: String, message: String)
    fun logError(tag: String, message: String)
    fun logWarning(tag: String, message: String)
}
