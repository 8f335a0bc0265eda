/*
 * Exposes the datasource's voice list as a StateFlow, so each collector gets the current list at
 * once and every later update.
 */
package usecase2

import app.desktop.repository.DesktopDatasource
import app.vmdata.Voice
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class ObserveVoiceListUseCase : BaseUseCase {
    private val repository: DesktopDatasource

    constructor(repository: DesktopDatasource) {
        this.repository = repository
    }

    fun observeVoices(): StateFlow<List<Voice>> {
        return repository.voicesListFlow()
    }
}
