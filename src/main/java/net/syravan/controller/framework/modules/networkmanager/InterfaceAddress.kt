/*
 * Serializable value pairing an address string with its prefix length and optional type.
 */
package net.syravan.controller.framework.modules.networkmanager

import kotlinx.serialization.Serializable

@Serializable
data class InterfaceAddress(
    val ipAddress: String,
    val networkPrefixLength: Int,
    val networkType: String? = null
)
