/*
 * Reads the device's network state through java.net and Android system services. It lists the IPv4
 * addresses of interfaces that are up and not loopback, and it reports whether Wi-Fi is enabled.
 * Each address is tagged with the transport of the currently active network, not of the interface
 * it came from, so an address from a cellular interface can be tagged wifi.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.net.NetworkInterface
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress

class NetworkInterfaceSource(
    private val context: Context
) : NetworkSource {

    override fun getInterfaceAddresses(): Set<InterfaceAddress> {
        // Insertion order follows the interface enumeration.
        val addresses = LinkedHashSet<InterfaceAddress>()


        val enumeration = NetworkInterface.getNetworkInterfaces()
        while (enumeration.hasMoreElements()) {
            val ni = enumeration.nextElement()
            // A down interface is skipped along with all of its addresses.
            if (!ni.isUp)
                continue

            for (ifaceAddress in ni.interfaceAddresses) {
                if (ifaceAddress.address.isLoopbackAddress)
                    continue

                // Only IPv4 addresses are collected.
                if (ifaceAddress.address.address.size != 4)
                    continue

                // getLinkName queries ConnectivityManager again for every address added.
                addresses += InterfaceAddress(
                    ipAddress = ifaceAddress.address.getHostAddress(),
                    networkPrefixLength = ifaceAddress.networkPrefixLength.toInt(),
                    networkType = getLinkName()
                )
            }
        }

        return addresses
    }

    override fun isWifiEnabled(): Boolean {
        // A missing Wi-Fi service yields false, not an exception.
        val wm = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wm?.isWifiEnabled ?: false
    }


    private fun getLinkName(): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeInfo = cm.getNetworkCapabilities(cm.activeNetwork)

        // A null capabilities result maps to disconnected; a network with both Wi-Fi and cellular
        // transports reports wifi because that branch is tested first.
        return when {
            activeInfo == null -> "disconnected"
            activeInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            activeInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }
}
