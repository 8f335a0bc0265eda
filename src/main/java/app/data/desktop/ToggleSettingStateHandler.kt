package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.ToggleSettingResponse

class ToggleSettingStateHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<ToggleSettingResponse>(actionValue)
        // enabled!! throws NullPointerException if enabled decodes as null, so setFlagC is left
        // unchanged.
        datasource.callback?.setFlagC(response.actionObject.enabled!!)
    }
}
