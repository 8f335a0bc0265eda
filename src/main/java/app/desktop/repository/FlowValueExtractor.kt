package app.desktop.repository

import app.data.desktop.DesktopDatasourceApi

/**
 * Function object that returns the datasource's soundboards flow, typed only as Any?.
 */
internal object FlowValueExtractor : (DesktopDatasourceApi) -> Any? {
    override fun invoke(datasource: DesktopDatasourceApi) = datasource.soundboardsFlow()
}
