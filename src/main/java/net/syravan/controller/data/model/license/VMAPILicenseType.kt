/*
 * Maps the JSON license strings "free" and "pro" onto two enum constants.
 */
package net.syravan.controller.data.model.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VMAPILicenseType {
    @SerialName("free")
    Free,

    @SerialName("pro")
    Pro
}
