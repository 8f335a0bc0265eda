/*
 * Closes the desktop datasource connection and turns any Exception into a false result after a
 * debug log. The log is skipped when AppLogHolder has no logger.
 */
package app.desktop.autoconnect

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class DisconnectFromVMDesktopUseCase(private val repository: DesktopDatasource) : BaseUseCase() {

    // Returns false when closing the connection failed.
    suspend fun execute(): Boolean {
        try {
            repository.close()
        } catch (e: Exception) {
            val msg = "Exception = $e"
            AppLogHolder.logger?.logDebug("DisconnectFromVMDesktopUseCase", msg)
            return false
        }
        return true
    }

    companion object
}
