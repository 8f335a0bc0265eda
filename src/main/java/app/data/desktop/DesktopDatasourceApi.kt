package app.data.desktop

import connection.ConnectionState
import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.model.connection.VMAPIRegisterClientResult
import net.syravan.controller.data.model.connection.VMAPIRegisterPluginResult
import net.syravan.controller.data.model.sound.VMAPISoundBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceRandomMode
import ye.o0_2

/**
 * Structural interface of the desktop datasource.
 */
interface DesktopDatasourceApi {
    /**
     * Sets [callback].
     */
    fun setCallbacks(callback: DatasourceCallbacks): Unit

    @Throws(DesktopDatasourceException.ConnectException::class)
    suspend fun connect3(host: String): Unit

    /**
     * This is not suspending and declares no exception, unlike connect3 and awaitClose.
     */
    fun disconnect(): Unit

    /**
     * Declares only CloseException, which is narrower than the general DesktopDatasourceException
     * used by the request methods.
     */
    @Throws(DesktopDatasourceException.CloseException::class)
    suspend fun awaitClose(): Unit

    /**
     * Errors arrive here as plain strings, separate from the exceptions thrown by the suspending
     * calls.
     */
    val errorsFlow: o0_2<String>

    /**
     * The request methods from here on declare the base DesktopDatasourceException, so catch that
     * type rather than a specific subclass.
     */
    @Throws(DesktopDatasourceException::class)
    suspend fun registerPlugin2(): VMAPIRegisterPluginResult

    @Throws(DesktopDatasourceException::class)
    suspend fun startService(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun stopPolling(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshStatus(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun startPolling(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshUser(): Unit

    val connectionStateFlow: o0_2<ConnectionState>

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshSoundboards(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun registerClient2(clientId: String): VMAPIRegisterClientResult

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshLicense(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun setRandomMode(mode: VMAPIVoiceRandomMode): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshVoices(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun fetchVoiceBitmaps(saveUserId: String): VMAPIVoiceBitmaps

    @Throws(DesktopDatasourceException::class)
    suspend fun selectVoice(voiceId: String): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun fetchSoundBitmaps(soundId: String): VMAPISoundBitmaps

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshSettings(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun setToggle(toggleName: String, status: Boolean): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshMicrophones(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshOutputs(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshProfile(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshDevices(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshPresets(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshCustomSounds(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun refreshVoiceParameters(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun reset(): Unit

    /**
     * This is a plain function with no declared exception, unlike the suspending awaitClose.
     */
    fun close2(): Unit
}
