package app.data.desktop

class EnableStateHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Sets setFlagC true whatever actionType or actionValue contain.
        datasource.callback?.setFlagC(true)
    }
}
