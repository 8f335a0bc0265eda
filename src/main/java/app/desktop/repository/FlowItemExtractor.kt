package app.desktop.repository

import app.data.desktop.DesktopDatasourceApi
import kotlinx.coroutines.flow.StateFlow

/**
 * Function object that returns the datasource's app version flow.
 */
internal object FlowItemExtractor : (DesktopDatasourceApi) -> StateFlow<String?> {
    override fun invoke(datasource: DesktopDatasourceApi) = datasource.appVersionFlow()
}
