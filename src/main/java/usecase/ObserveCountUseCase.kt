package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import ye.o0_2

class ObserveCountUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    /**
     * Hands back the free-seconds flow unchanged; null reaches the caller directly.
     */
    fun observeCount(): o0_2<Int>? {
        return repository.freeSecondsFlow
    }

}
