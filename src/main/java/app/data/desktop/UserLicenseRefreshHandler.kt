package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetUserLicenseResponse

class UserLicenseRefreshHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Same decoding as UserLicenseHandler; licenseType is passed to onUserLicenseUpdate without change.
        val response = datasource.json.decodeFromString<GetUserLicenseResponse>(actionValue)
        datasource.callback?.onUserLicenseUpdate(response.actionObject.licenseType)
    }
}
