/*
 * Serializable data class that keeps a protocol string, an InterfaceAddress, a port and a path
 * together as one value.
 */
package net.syravan.controller.data.model.connection

import kotlinx.serialization.Serializable
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress

@Serializable
data class DesktopConnectionParameters(
    val protocol: String,
    val ipAddress: InterfaceAddress,
    val port: Int,
    val path: String
)
