/*
 * Serializable reply that extends the base desktop response with action fields and a nested
 * license type.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.license.VMAPILicenseType

@Serializable
class GetUserLicenseResponse(
    val actionID: String? = null,
    val actionType: String?,
) : VMDesktopBaseResponse() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actionObject: ActionObject

    @Serializable
    class ActionObject(
        val licenseType: VMAPILicenseType,
    )
}
