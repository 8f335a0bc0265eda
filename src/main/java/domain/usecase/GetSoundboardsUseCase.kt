/*
 * Hands out the datasource's soundboard StateFlow as is, so callers can read the current list and
 * collect later updates.
 */
package domain.usecase

import app.desktop.repository.DesktopDatasource
import app.vmdata.Soundboard
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class GetSoundboardsUseCase(val repository:DesktopDatasource) : BaseUseCase(){
    fun getSoundboards(): StateFlow<List<Soundboard>> {
        return repository.soundboardFlow()
    }
}
