/*
 * Wraps the datasource's hear-my-voice toggle in a suspending invoke that reports failure as false
 * instead of propagating it.
 */
package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ToggleHearMyVoiceUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls toggleHearMyVoice(); true only when it completes without throwing an Exception.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.toggleHearMyVoice()
            true
        } catch (e: Exception) {
            // When AppLogHolder.logger is null, the exception is dropped without any record.
            AppLogHolder.logger?.logError("RequestToggleHearMyVoiceUseCase","Exception = $e")
            false
        }
    }
}
