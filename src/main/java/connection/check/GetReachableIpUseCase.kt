/*
 * Picks which of a desktop's interfaces this device can reach by comparing IPv4 network prefixes
 * with the local interfaces. getReachableIp reads the local addresses and passes both sets to
 * findReachableAddress, which masks them with ipToNetworkBits. A failure is logged and surfaced as
 * a TestConnectionUseCaseException, and no match gives NetworkMismatch.
 */
package connection.check

import app.devtools.DesktopViewModel
import app.devtools.PlatformViewModel
import base.BaseUseCase
import logging.AppLogHolder
import net.syravan.controller.domain.usecases.desktop.connection.test.TestConnectionUseCaseException
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress
import network.NetworkSource

class GetReachableIpUseCase(
    private val networkRepository: NetworkSource,
    private val desktopConnectionSource: DesktopViewModel,
    private val networkStateHolder: PlatformViewModel,
) : BaseUseCase() {

    fun ipToNetworkBits(ipAddress: String, networkPrefixLength: Int): Long {
        val octets = ipAddress.split(".")
        val ip = (octets[0].toLong() shl 24) + (octets[1].toLong() shl 16) + (octets[2].toLong() shl 8) + octets[3].toLong()
        val mask = ((2L shl networkPrefixLength) - 1).shl(32 - networkPrefixLength)
        return ip and mask
    }

    /**
     * If the desktop value is set or the platform is an emulator, the first desktop address is
     * taken without matching. Otherwise each side is masked with its own prefix length. The elvis
     * covers both branches, so an empty set also throws NetworkMismatch.
     */
    fun findReachableAddress(
        desktopInterfaces: Set<InterfaceAddress>,
        localInterfaces: Set<InterfaceAddress>
    ): InterfaceAddress = if (desktopConnectionSource().value || networkStateHolder.platformModule.isEmulator()) {
        AppLogHolder.logger?.logWarning(
            tag = "GetReachableIPUseCase",
            message = "Avoiding network check"
        )
        desktopInterfaces.firstOrNull()
    } else {
        desktopInterfaces.find { desktopAddress ->
            localInterfaces.any { localAddress ->
                ipToNetworkBits(desktopAddress.ipAddress, desktopAddress.networkPrefixLength) ==
                    ipToNetworkBits(localAddress.ipAddress, localAddress.networkPrefixLength)
            }
        }
    } ?: throw TestConnectionUseCaseException.NetworkMismatch()

    fun getReachableIp(
        desktopInterfaces: Set<InterfaceAddress>,
    ): InterfaceAddress {
        // This call sits outside the try, so its failures are neither logged nor converted.
        val localInterfaces = networkRepository.getInterfaceAddresses()

        return try {
            findReachableAddress(desktopInterfaces, localInterfaces)
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(
                tag = "GetReachableIPUseCase",
                message = "desktopInterfaces = $desktopInterfaces, localInterfaces = $localInterfaces, exception = $exception"
            )
            throw when (exception) {
                is TestConnectionUseCaseException -> exception
                else -> TestConnectionUseCaseException.UnknownError()
            }
        }
    }

    companion object
}
