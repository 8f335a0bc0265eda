package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase
import logging.AppLogHolder

class ShowPricesUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

    /**
     * Calls showPrices(); returns true on success, false after logging any thrown Exception.
     */
    suspend operator fun invoke(): Boolean{
        return try {
            repository.showPrices()
            true
        } catch (e: Exception){
            AppLogHolder.logger?.logError("RequestShowPricesUseCase","Exception = $e")
            false
        }
    }
}
