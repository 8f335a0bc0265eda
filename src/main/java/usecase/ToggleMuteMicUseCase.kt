package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ToggleMuteMicUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls refresh(); any Exception is caught, logged when possible, and reported as false.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.refresh()
            true
        } catch (e: Exception){
            AppLogHolder.logger?.logError("RequestToggleMuteMicUseCase","Exception = $e")
            false
        }
    }
}
