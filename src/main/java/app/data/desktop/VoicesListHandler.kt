package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetVoicesResponse

class VoicesListHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetVoicesResponse>(actionValue)
        datasource.callback?.setMessage(response.actionObject.message)
        // The message is set first; an empty voices list is still passed to setVoices.
        datasource.callback?.setVoices(response.actionObject.voices)
    }
}
