/*
 * Checks that Wi-Fi is on before a connection test and turns failures into
 * TestConnectionUseCaseException subtypes.
 */
package connection.check

import base.BaseUseCase
import logging.AppLogHolder
import net.syravan.controller.domain.usecases.desktop.connection.test.TestConnectionUseCaseException
import network.NetworkSource

class CheckWifiEnabledUseCase(
    private val wifiRepository: NetworkSource
) : BaseUseCase() {

    suspend fun checkWifi() {
        try {
            // WifiOff is thrown inside the try, so the catch below logs it and then rethrows it
            // unchanged because it already has the expected type.
            if (wifiRepository.isWifiEnabled().not()) throw TestConnectionUseCaseException.WifiOff()
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(
                tag = "CheckWifiEnabledUseCase",
                message = "exception = $exception"
            )
            throw when (exception) {
                is TestConnectionUseCaseException -> exception
                else -> TestConnectionUseCaseException.UnknownError()
            }
        }
    }

    companion object
}
