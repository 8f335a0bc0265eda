package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetRotatoryVoicesRemainingTimeResponse

class RotatoryVoicesTimeHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetRotatoryVoicesRemainingTimeResponse>(actionValue)
        // remainingTime is passed to onFreeVoicesRollUpdate as it is; no conversion or range check happens here.
        datasource.callback?.onFreeVoicesRollUpdate(response.actionObject.remainingTime)
    }
}
