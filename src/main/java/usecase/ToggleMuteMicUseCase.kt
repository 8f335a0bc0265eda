package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ToggleMuteMicUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls toggleMuteMic(); any Exception is caught, logged when possible, and reported as false.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.toggleMuteMic()
            true
        } catch (e: Exception){
            AppLogHolder.logger?.logError("RequestToggleMuteMicUseCase","Exception = $e")
            false
        }
    }
}
