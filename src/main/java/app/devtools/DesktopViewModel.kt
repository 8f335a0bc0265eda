package app.devtools

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import kotlinx.coroutines.flow.Flow

class DesktopViewModel(
    val desktopRepository: DesktopDatasource
) : BaseUseCase() {



    /**
     * Passes the datasource's busy flow through unchanged, with no mapping.
     */
    fun getDesktopState(): Flow<Boolean> {

        return desktopRepository.isBusyFlow()
    }

}
