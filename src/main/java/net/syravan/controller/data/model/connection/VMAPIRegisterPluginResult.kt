/*
 * Serializable result that pairs a boolean flag with a VMAPILicenseType.
 */
package net.syravan.controller.data.model.connection

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.license.VMAPILicenseType

@Serializable
data class VMAPIRegisterPluginResult(
    val result: Boolean,
    val licenseType: VMAPILicenseType
) {
    /**
     * Sets result to true, so callers pass only the license type.
     */
    constructor(licenseType: VMAPILicenseType) : this(true, licenseType)
}
