/*
 * Declares control of a desktop connection through connection, readiness, mode, auto-connect,
 * streaming and latency flags, along with loading, saving and clearing of connection parameters.
 * Every is-query returns a nullable Boolean.
 */
package repository

import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import onboarding.OnboardingHint

interface DesktopConnectionApi {
    fun disconnect()
    fun isConnected(): Boolean?
    fun connect()
    fun reset()
    fun isReady(): Boolean?
    fun isEnabled(): Boolean?
    fun setMode(mode: OnboardingHint)
    fun isModeSupported(type: OnboardingHint): Boolean?
    fun setAutoConnect(autoConnect: Boolean)
    fun isAutoConnect(): Boolean?
    fun isStreaming(): Boolean?
    fun startStreaming()
    fun setLowLatency(lowLatency: Boolean?)
    fun getParameters(): DesktopConnectionParameters?
    fun clearParameters()
    fun setParameters(parameters: DesktopConnectionParameters)
}
