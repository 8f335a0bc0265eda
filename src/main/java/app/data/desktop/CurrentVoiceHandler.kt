package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetCurrentVoiceResponse
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

class CurrentVoiceHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetCurrentVoiceResponse>(actionValue)
        datasource.callback?.onCurrentVoiceUpdate(response.actionObject.voiceID)
        // If onCurrentVoiceUpdate throws, the parameters are never set, because the calls run in order
        // without handling.
        datasource.callback?.onVoiceParametersUpdate(VMAPIVoiceParameters(response.actionObject.parameters))
    }
}
