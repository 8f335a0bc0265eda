package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetVoicesResponse

class VoicesListHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetVoicesResponse>(actionValue)
        datasource.callback?.onCurrentVoiceUpdate(response.actionObject.currentVoice)
        // The current voice is set first; an empty voices list is still passed to onVoicesListUpdate.
        datasource.callback?.onVoicesListUpdate(response.actionObject.voices)
    }
}
