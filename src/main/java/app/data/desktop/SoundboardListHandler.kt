package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetAllSoundboardResponse

class SoundboardListHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetAllSoundboardResponse>(actionValue)
        // Only soundboards is read from actionObject; an empty list still reaches onSoundboardsListUpdate.
        datasource.callback?.onSoundboardsListUpdate(response.actionObject.soundboards)
    }
}
