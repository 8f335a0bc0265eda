package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.VoiceLoadedResponse
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

class VoiceLoadedHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<VoiceLoadedResponse>(actionValue)
        datasource.callback?.onCurrentVoiceUpdate(response.actionObject.voiceID)
        // The voice id is set before the parameters. Callback is read twice, so each call is
        // skipped separately when null.
        datasource.callback?.onVoiceParametersUpdate(VMAPIVoiceParameters(response.actionObject.parameters))
    }
}
