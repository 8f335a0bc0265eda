/*
 * Parses CIDR-style text into an InterfaceAddress, rejecting a blank address or a prefix outside 0
 * to 32.
 */
package network

import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress

// Parses "address/prefixLength", e.g. "203.0.113.5/24".
@Throws(Exception::class)
fun String.parseInterfaceAddress(): InterfaceAddress {
    val address = this.substringBefore("/")
    // Without a slash, the whole string reaches toInt and throws.
    val prefixLength = this.substringAfter("/", this).toInt()

    if (address.isBlank())
        throw Exception()

    if (prefixLength < 0 || prefixLength >= 33)
        throw Exception()

    return InterfaceAddress(address, prefixLength)
}
