package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ToggleMuteSoundsForMeUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls toggleMuteSoundsForMe(); the Boolean result replaces exceptions, so callers must check it.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.toggleMuteSoundsForMe()
            true
        } catch (e: Exception){
            AppLogHolder.logger?.logError("RequestToggleMuteSoundsForMeUseCase","Exception = $e")
            false
        }
    }
}
