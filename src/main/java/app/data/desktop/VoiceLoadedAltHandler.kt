package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.VoiceLoadedResponse
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

class VoiceLoadedAltHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Decodes the same VoiceLoadedResponse shape as VoiceLoadedHandler and sets the message,
        // then the parameters.
        val response = datasource.json.decodeFromString<VoiceLoadedResponse>(actionValue)
        datasource.callback?.setMessage(response.actionObject.message)
        // The parameters are wrapped in a new VMAPIVoiceParameters for each event before they
        // reach the callback.
        datasource.callback?.setVoiceParameters(VMAPIVoiceParameters(response.actionObject.parameters))
    }
}
