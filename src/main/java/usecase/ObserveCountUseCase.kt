package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class ObserveCountUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    /**
     * Hands back the free-seconds flow unchanged; a null value reaches the caller directly.
     */
    fun observeCount(): StateFlow<Int?> {
        return repository.freeSecondsFlow()
    }

}
