/*
 * Implements repository.DesktopConnectionApi by delegating to two sources. Each flag getter and
 * setter calls a ParametersDatasource method, while parameter load, save and clear, together with
 * reset, call the aliased ConnectionRepository. No state is kept here, so every call reads or
 * writes the backing stores directly.
 */
package repository

import app.settings.ParametersDatasource
import app.data.desktop.DesktopConnectionApi as ConnectionRepository
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import onboarding.OnboardingHint

/**
 * ConnectionRepository is an import alias for a different DesktopConnectionApi than the one
 * implemented here, so the two names must stay distinct.
 */
class DesktopConnectionWrapper(
    private val connectionRepository: ConnectionRepository, private val connection: ParametersDatasource
) : repository.DesktopConnectionApi {

    override fun disconnect() {
        connection.setObteNoDialogShown()
    }

    override fun isConnected(): Boolean? {
        return connection.getHasBeenPro()
    }

    override fun connect() {
        connection.setHasBeenPro()
    }

    override fun reset() {
        // reset only calls enableMock on the repository and leaves the datasource flags as they
        // are.
        connectionRepository.enableMock()
    }

    override fun isReady(): Boolean? {
        return connection.getObteNoDialogHasBeenShown()
    }

    override fun isEnabled(): Boolean? {
        return connection.getHasBeenFree()
    }

    override fun setMode(mode: OnboardingHint) {
        connection.setTooltipShown(mode)
    }

    override fun isModeSupported(type: OnboardingHint): Boolean? {
        return connection.getTooltipShown(type)
    }

    override fun setAutoConnect(autoConnect: Boolean) {
        connection.setOnLastExecutionGridWasPro(autoConnect)
    }

    override fun isAutoConnect(): Boolean? {
        return connection.getConnectionInfoDialogHasBeenShown()
    }

    override fun isStreaming(): Boolean? {
        return connection.getOnLastExecutionGridWasPro()
    }

    override fun startStreaming() {
        connection.setHasBeenFree()
    }

    override fun setLowLatency(lowLatency: Boolean?) {
        connection.setConnectionInfoDialogHasBeenShown(lowLatency)
    }

    override fun getParameters(): DesktopConnectionParameters? {
        return connectionRepository.load()
    }

    override fun clearParameters() {
        connectionRepository.clear()
    }

    override fun setParameters(parameters: DesktopConnectionParameters) {
        connectionRepository.save(parameters)
    }
}
