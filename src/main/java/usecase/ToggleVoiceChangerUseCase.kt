/*
 * Exposes the datasource's voice-changer toggle as a suspending invoke operator, so callers write
 * useCase() and get a Boolean success flag.
 */
package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ToggleVoiceChangerUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls toggleVoiceChanger(); returns false after logging any Exception, never rethrowing it.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.toggleVoiceChanger()
            true
        } catch (e: Exception){
            // Log entries use the tag RequestToggleVoiceChangerUseCase, not the class name.
            AppLogHolder.logger?.logError("RequestToggleVoiceChangerUseCase","Exception = $e")
            false
        }
    }
}
