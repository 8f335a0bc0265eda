/*
 * Plays a sound through the datasource and turns the outcome into a Boolean, logging any Exception
 * rather than throwing it.
 */
package domain.usecase

import app.desktop.repository.DesktopDatasource
import app.vmdata.SoundModel
import base.BaseUseCase
import logging.AppLogHolder

class PlaySoundUseCase(val repository: DesktopDatasource) : BaseUseCase(){
    companion object{
        const val tag: String = "RequestPlaySoundUseCase"
    }
    suspend fun playSound(sound: SoundModel):Boolean{
        // A failure is logged only when AppLogHolder.logger is non-null, but false is returned
        // either way.
        return try {
            repository.playSound(sound)
            true
        } catch (e: Exception) {
            AppLogHolder.logger?.logError(tag, "Exception = $e")
            false
        }
    }
}
