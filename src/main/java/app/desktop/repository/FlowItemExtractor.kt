package app.desktop.repository

import app.data.desktop.DesktopDatasourceApi

/**
 * Function object that returns the datasource's messages flow, typed only as Any?.
 */
internal object FlowItemExtractor : (DesktopDatasourceApi) -> Any? {
    override fun invoke(datasource: DesktopDatasourceApi) = datasource.messagesFlow()
}
