/*
 * Abstracts reading local interface addresses and whether Wi-Fi is enabled.
 */
package network

import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress

interface NetworkSource {
    fun getInterfaceAddresses(): Set<InterfaceAddress>
    fun isWifiEnabled(): Boolean
}
