/*
 * Passes through the datasource's voice StateFlow, whose value may be null, so collectors must
 * handle the absent case.
 */
package usecase2

import app.desktop.repository.DesktopDatasource
import app.vmdata.Voice
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class ObserveVoiceStateUseCase : BaseUseCase {
    private val repository: DesktopDatasource

    constructor(repository: DesktopDatasource) {
        this.repository = repository
    }

    fun observeVoiceState(): StateFlow<Voice?> {
        return repository.voiceFlow()
    }
}
