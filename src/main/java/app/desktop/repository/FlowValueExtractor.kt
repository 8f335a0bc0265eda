package app.desktop.repository

import app.data.desktop.DesktopDatasourceApi
import connection.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/**
 * Function object that returns the datasource's connection state flow.
 */
internal object FlowValueExtractor : (DesktopDatasourceApi) -> StateFlow<ConnectionState> {
    override fun invoke(datasource: DesktopDatasourceApi) = datasource.connectionStateFlow()
}
