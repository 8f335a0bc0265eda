package usecase2

import app.desktop.repository.DesktopDatasource
import app.vmdata.Voice
import base.BaseUseCase
import logging.AppLogHolder

class SetSelectedVoiceUseCase(private val repository: DesktopDatasource) : BaseUseCase() {
    /**
     * A null voice fails before selectVoice. Any exception ends as a logged false result.
     */
    suspend fun execute(voice: Voice?): Boolean {
        try {
            this.repository.selectVoice(voice!!)
            return true
        } catch (ex: Exception) {
            AppLogHolder.logger?.logError(
                "RequestSetSelectedVoiceUseCase",
                "Exception = $ex"
            )
            return false
        }
    }

    companion object
}
