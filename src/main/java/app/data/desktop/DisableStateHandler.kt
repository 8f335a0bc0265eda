package app.data.desktop

class DisableStateHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Clears onHearMyVoiceUpdate in every case; the actionValue content is never parsed.
        datasource.callback?.onHearMyVoiceUpdate(false)
    }
}
