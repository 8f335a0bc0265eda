package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetCurrentVoiceResponse
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

class CurrentVoiceHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetCurrentVoiceResponse>(actionValue)
        datasource.callback?.setMessage(response.actionObject.message)
        // If setMessage throws, the parameters are never set, because the calls run in order
        // without handling.
        datasource.callback?.setVoiceParameters(VMAPIVoiceParameters(response.actionObject.parameters))
    }
}
