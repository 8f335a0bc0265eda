package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.VoiceLoadedResponse
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

class VoiceLoadedAltHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Decodes the same VoiceLoadedResponse shape as VoiceLoadedHandler and sets the voice id,
        // then the parameters.
        val response = datasource.json.decodeFromString<VoiceLoadedResponse>(actionValue)
        datasource.callback?.onCurrentVoiceUpdate(response.actionObject.voiceID)
        // The parameters are wrapped in a new VMAPIVoiceParameters for each event before they
        // reach the callback.
        datasource.callback?.onVoiceParametersUpdate(VMAPIVoiceParameters(response.actionObject.parameters))
    }
}
