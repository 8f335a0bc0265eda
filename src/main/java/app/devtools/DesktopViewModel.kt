package app.devtools

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class DesktopViewModel(
    val desktopRepository: DesktopDatasource
) : BaseUseCase() {



    /**
     * Passes the datasource's mock-enabled flow through unchanged, with no mapping.
     */
    operator fun invoke(): StateFlow<Boolean> {

        return desktopRepository.useMockDatasource
    }

}
