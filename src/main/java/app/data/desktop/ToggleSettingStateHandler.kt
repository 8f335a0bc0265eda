package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.ToggleSettingResponse

class ToggleSettingStateHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<ToggleSettingResponse>(actionValue)
        // value!! throws NullPointerException if value decodes as null, so onHearMyVoiceUpdate is left
        // unchanged.
        datasource.callback?.onHearMyVoiceUpdate(response.actionObject.value!!)
    }
}
