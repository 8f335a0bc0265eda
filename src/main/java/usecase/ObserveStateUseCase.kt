package usecase

import app.desktop.repository.DesktopDatasource
import app.vmdata.LicenseType
import base.BaseUseCase
import ye.o0_2

class ObserveStateUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    /**
     * Hands back the repository's flow as is; callers must handle null.
     */
    fun observeState(): o0_2<LicenseType>? {
        return repository.connectionStateFlow
    }
}
