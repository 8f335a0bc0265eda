package usecase2

import app.desktop.repository.DesktopDatasource
import app.vmdata.RandomVoiceMode
import base.BaseUseCase
import logging.AppLogHolder

class SetRandomVoiceUseCase(private val repository: DesktopDatasource) : BaseUseCase() {
    /**
     * Returns false instead of throwing when selectRandomVoice fails; the exception is logged and not
     * rethrown.
     */
    suspend fun execute(settings: RandomVoiceMode): Boolean {
        try {
            this.repository.selectRandomVoice(settings)
            return true
        } catch (ex: Exception) {
            AppLogHolder.logger?.logError(
                "RequestSetRandomVoiceUseCase",
                "Exception = $ex"
            )
            return false
        }
    }

    companion object
}
