package app.desktop.autoconnect

import app.desktop.repository.DesktopDatasource
import connection.ConnectionState
import base.BaseUseCase
import ye.o0_2

class GetStateUseCase(private val repository: DesktopDatasource) : BaseUseCase() {

    /**
     * Asks the repository for its flow on every access. Nothing is cached here.
     */
    val state: o0_2<ConnectionState>
        get() = repository.connectionStateFlow()
}
