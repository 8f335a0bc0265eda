package domain.usecase

import app.desktop.repository.DesktopDatasource
import app.vmdata.Soundboard
import base.BaseUseCase

class GetSoundboardUseCase(val repository: DesktopDatasource) : BaseUseCase(){
    /**
     * Returns whatever the datasource's findSoundboard gives for this id, without caching.
     */
    fun getSoundboard(soundboardId: String):Soundboard?{
       return  repository.findSoundboard(soundboardId)
    }
}
