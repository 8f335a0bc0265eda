package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class StopAllSoundsUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls stopAllSounds(); an Exception is logged and turned into false rather than rethrown.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.stopAllSounds()
            true
        } catch (e: Exception){
            AppLogHolder.logger?.logError("RequestStopAllSoundsUseCase","Exception = $e")
            false
        }
    }
}
