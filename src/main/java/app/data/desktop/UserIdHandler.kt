package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetUserIdResponse

class UserIdHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        val response = datasource.json.decodeFromString<GetUserIdResponse>(actionValue)
        // The whole actionObject goes to onUserIdUpdate, not one field of it.
        datasource.callback?.onUserIdUpdate(response.actionObject)
    }
}
