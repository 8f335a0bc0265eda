package domain.usecase

import app.desktop.repository.DesktopDatasource
import app.vmdata.Soundboard
import base.BaseUseCase
import ye.o0_2

class GetSoundboardsUseCase(val repository:DesktopDatasource) : BaseUseCase(){
    /**
     * Hands the datasource's soundboard flow straight through, without wrapping or transforming
     * it.
     */
    fun getSoundboards(): o0_2<List<Soundboard>> {
        return repository.soundboardFlow()
    }
}
