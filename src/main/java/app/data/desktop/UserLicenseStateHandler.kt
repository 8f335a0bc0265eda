/*
 * Decodes actionValue as a license response and reports its licenseType to onUserLicenseUpdate.
 */
package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.GetUserLicenseResponse

class UserLicenseStateHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        // Decoding runs before the callback null check, so bad input throws even when no callback
        // is set.
        val response = datasource.json.decodeFromString<GetUserLicenseResponse>(actionValue)
        datasource.callback?.onUserLicenseUpdate(response.actionObject.licenseType)
    }
}
