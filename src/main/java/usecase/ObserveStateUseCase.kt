package usecase

import app.desktop.repository.DesktopDatasource
import app.vmdata.LicenseType
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class ObserveStateUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    /**
     * Hands back the repository's licence flow as is; callers must handle a null value.
     */
    fun observeState(): StateFlow<LicenseType?> {
        return repository.licenseTypeFlow()
    }
}
