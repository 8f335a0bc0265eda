package app.data.desktop

class EnableFlagHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // The payload is never read, so any actionValue sets onCensorBeepUpdate true.
        datasource.callback?.onCensorBeepUpdate(true)
    }
}
