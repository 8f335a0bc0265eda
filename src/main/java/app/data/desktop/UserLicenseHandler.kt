/*
 * Decodes actionValue as a license response and forwards its licenseType to onUserLicenseUpdate;
 * actionType is unused.
 */
package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetUserLicenseResponse

class UserLicenseHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Malformed JSON makes decodeFromString throw, so no callback runs.
        val response = datasource.json.decodeFromString<GetUserLicenseResponse>(actionValue)
        datasource.callback?.onUserLicenseUpdate(response.actionObject.licenseType)
    }
}
