package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ToggleBackgroundSoundUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls toggleBackgroundEffect(); failures return false, and go unlogged if no logger is set.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.toggleBackgroundEffect()
            true
        } catch (e: Exception) {
            AppLogHolder.logger?.logError("RequestToggleBackgroundSoundUseCase","Exception = $e")
            false
        }
    }
}
