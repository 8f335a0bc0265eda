/*
 * Defines the contract for reaching the desktop side. Suspend commands change its state and may
 * throw DesktopDatasourceException or one of its subtypes. StateFlow getters let callers observe
 * the resulting state. Lookups take a string id and have nullable results.
 */
package app.desktop.repository

import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import app.vmdata.DesktopDataSnapshot
import app.vmdata.LicenseType
import app.vmdata.RandomVoiceMode
import app.vmdata.SoundModel
import app.vmdata.Soundboard
import app.vmdata.Voice
import connection.ConnectionState
import kotlinx.coroutines.flow.StateFlow

interface DesktopDatasource {
    /**
     * A failure to connect is declared as ConnectException rather than the base exception type.
     */
    @Throws(DesktopDatasourceException.ConnectException::class)
    suspend fun connect(params: DesktopConnectionParameters)
    @Throws(
        DesktopDatasourceException.InitProtocolException::class,
        InterruptedException::class,
        DesktopDatasourceException::class
    )
    /**
     * Declared to throw InitProtocolException, InterruptedException or the base
     * DesktopDatasourceException. The implementation gets shouldReInit and returns its result as a
     * Boolean.
     */
    suspend fun initProtocol(shouldReInit: Boolean): Boolean
    suspend fun getDataSnapshot(): DesktopDataSnapshot
    suspend fun setMockEnabled(useMock: Boolean)
    @Throws(DesktopDatasourceException::class)
    suspend fun selectRandomVoice(mode: RandomVoiceMode)
    @Throws(DesktopDatasourceException::class)
    suspend fun toggleBackgroundEffect()
    @Throws(DesktopDatasourceException::class)
    suspend fun toggleHearMyVoice()
    @Throws(DesktopDatasourceException::class)
    suspend fun toggleMuteMic()
    @Throws(DesktopDatasourceException::class)
    suspend fun toggleVoiceChanger()
    @Throws(DesktopDatasourceException::class)
    suspend fun showPrices()
    @Throws(DesktopDatasourceException::class)
    suspend fun stopAllSounds()
    @Throws(DesktopDatasourceException::class)
    suspend fun toggleMuteSoundsForMe()
    /**
     * Because these are StateFlows, a collector gets the current value at once and then each later
     * change.
     */
    fun soundboardFlow(): StateFlow<List<Soundboard>>
    fun findSoundboard(id: String): Soundboard?
    fun findSound(id: String): SoundModel?
    fun userNameFlow(): StateFlow<String?>
    fun voicesListFlow(): StateFlow<List<Voice>>
    fun voiceFlow(): StateFlow<Voice?>
    fun findVoice(id: String): Voice?
    fun observeBackgroundEffect(): StateFlow<Boolean>
    fun observeMuteSoundsForMe(): StateFlow<Boolean>
    /**
     * This flow, like the user name, voice and license type flows, may hold null, so collectors
     * must handle that case.
     */
    fun freeSecondsFlow(): StateFlow<Int?>
    fun observeDataInitialized(): StateFlow<Boolean>
    fun observeHearMyVoice(): StateFlow<Boolean>
    fun licenseTypeFlow(): StateFlow<LicenseType?>
    fun observeMuteMic(): StateFlow<Boolean>
    fun observeVoiceChanger(): StateFlow<Boolean>
    /**
     * Unlike the other observable state, this is exposed as a property rather than a function.
     */
    val useMockDatasource: StateFlow<Boolean>
    fun connectionStateFlow(): StateFlow<ConnectionState>
    @Throws(DesktopDatasourceException::class)
    suspend fun selectVoice(voice: Voice)
    @Throws(DesktopDatasourceException::class)
    suspend fun playSound(sound: SoundModel)
    /**
     * The result is nullable, so callers must check it before using it as an index.
     */
    fun getVoiceIndex(id: String): Int?
    @Throws(DesktopDatasourceException.CloseException::class)
suspend fun close(): Unit
}
