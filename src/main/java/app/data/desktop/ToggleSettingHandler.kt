package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.ToggleSettingResponse

class ToggleSettingHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<ToggleSettingResponse>(actionValue)
        // Throws NullPointerException when value decodes as null, so onMuteSoundsForMeUpdate is not
        // called.
        datasource.callback?.onMuteSoundsForMeUpdate(response.actionObject.value!!)
    }
}
