/*
 * Exposes the datasource's connection state flow, fetched again from the repository on every read
 * of state.
 */
package app.desktop.autoconnect

import app.desktop.repository.DesktopDatasource
import connection.ConnectionState
import base.BaseUseCase
import kotlinx.coroutines.flow.StateFlow

class GetStateUseCase(private val repository: DesktopDatasource) : BaseUseCase() {

    val state: StateFlow<ConnectionState>
        get() = repository.connectionStateFlow()
}
