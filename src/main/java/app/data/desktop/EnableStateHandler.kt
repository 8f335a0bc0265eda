package app.data.desktop

class EnableStateHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Sets onHearMyVoiceUpdate true whatever actionType or actionValue contain.
        datasource.callback?.onHearMyVoiceUpdate(true)
    }
}
