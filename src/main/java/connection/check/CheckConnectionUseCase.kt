package connection.check

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.domain.usecases.desktop.connection.test.TestConnectionUseCaseException

internal class CheckConnectionUseCase(
    private val repository: DesktopDatasource
) : BaseUseCase() {

    suspend fun checkConnection(params: DesktopConnectionParameters) {
        try {
            // close runs only after connect returns without throwing.
            repository.connect(params)
            repository.close()
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(
                tag = "CheckConnectionUseCase",
                message = "params = $params, exception = $exception"
            )
            // Only TestConnectionUseCaseException leaves this method; anything else becomes
            // UnknownError, so the original cause survives only in the log line above.
            throw when (exception) {
                is TestConnectionUseCaseException -> exception
                else -> TestConnectionUseCaseException.UnknownError()
            }
        }
    }

    companion object
}
