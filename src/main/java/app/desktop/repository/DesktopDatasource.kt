package app.desktop.repository

import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import app.vmdata.DesktopDataSnapshot
import app.vmdata.DesktopSettings
import app.vmdata.LicenseType
import app.vmdata.SoundModel
import app.vmdata.Soundboard
import app.vmdata.Voice
import connection.ConnectionState
import ye.o0_2

interface DesktopDatasource {
    @Throws(DesktopDatasourceException.ConnectException::class)
    suspend fun connect2(parameters: DesktopConnectionParameters)
    @Throws(
        DesktopDatasourceException.InitProtocolException::class,
        InterruptedException::class,
        DesktopDatasourceException::class
    )
    /**
     * Reports success as a Boolean but can still throw, including InterruptedException.
     */
    suspend fun initProtocol2(retry: Boolean): Boolean
    suspend fun fetchSettings(): DesktopDataSnapshot?
    suspend fun setSilent(silent: Boolean)
    @Throws(DesktopDatasourceException::class)
    suspend fun updateSettings(last: DesktopSettings)
    @Throws(DesktopDatasourceException::class)
    suspend fun loadSoundboard()
    @Throws(DesktopDatasourceException::class)
    suspend fun initialize()
    @Throws(DesktopDatasourceException::class)
    suspend fun refresh()
    @Throws(DesktopDatasourceException::class)
    suspend fun sync()
    @Throws(DesktopDatasourceException::class)
    suspend fun stop()
    @Throws(DesktopDatasourceException::class)
    suspend fun reconnect()
    @Throws(DesktopDatasourceException::class)
    suspend fun startListener()
    fun soundboardFlow(): o0_2<List<Soundboard>>
    fun findImage(id: String): Soundboard?
    fun findSoundboardItem(imageId: String): SoundModel?
    fun userNameFlow(): o0_2<String?>
    fun voicesListFlow(): o0_2<List<Voice>>
    fun voiceFlow(): o0_2<Voice?>
    fun findVoice(id: String): Voice?
    fun isMutedFlow(): o0_2<Boolean>
    fun isPlayingFlow(): o0_2<Boolean>
    fun freeSecondsFlow(): o0_2<Int>
    fun isLicensedFlow(): o0_2<Boolean>
    fun connectedState(): o0_2<Boolean>
    /**
     * Named for connection state but emits LicenseType; statusFlow carries the ConnectionState.
     */
    fun connectionStateFlow(): o0_2<LicenseType>
    fun isReadyFlow(): o0_2<Boolean>
    /**
     * The only state flow with a nullable Boolean, so null is a third value beside true and false.
     */
    fun isConnectingFlow(): o0_2<Boolean?>
    fun isBusyFlow(): o0_2<Boolean>
    fun statusFlow(): o0_2<ConnectionState>
    @Throws(DesktopDatasourceException::class)
    suspend fun selectVoice(voice: Voice)
    @Throws(DesktopDatasourceException::class)
    suspend fun playSound(sound: SoundModel)
    /**
     * Nullable result; callers must handle an id without an index.
     */
    fun getVoiceIndex(voiceId: String): Int?
    @Throws(DesktopDatasourceException.CloseException::class)
suspend fun close(): Unit
}
