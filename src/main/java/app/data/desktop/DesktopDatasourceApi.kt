/*
 * Declares what a desktop datasource offers: connecting to a URI, registering as plugin or client,
 * sending commands and state requests, and releasing. Results reach callers in three ways: return
 * values of the suspending calls, the DatasourceCallbacks listener, and two StateFlows for
 * connection state and app version. Most suspending calls declare DesktopDatasourceException;
 * connect and awaitClose declare specific subtypes.
 */
package app.data.desktop

import connection.ConnectionState
import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.model.connection.VMAPIRegisterClientResult
import net.syravan.controller.data.model.connection.VMAPIRegisterPluginResult
import net.syravan.controller.data.model.sound.VMAPISoundBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceRandomMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Structural interface of the desktop datasource.
 */
interface DesktopDatasourceApi {
    /**
     * Sets [listener]; null detaches the current one.
     */
    fun setCallbacks(listener: DatasourceCallbacks?): Unit

    @Throws(DesktopDatasourceException.ConnectException::class)
    suspend fun connect(uri: String): Unit

    /**
     * This is not suspending and declares no exception, unlike connect and awaitClose.
     */
    fun initialize(): Unit

    @Throws(DesktopDatasourceException.CloseException::class)
    suspend fun awaitClose(): Unit

    /**
     * The app version the desktop reports with its messages, separate from the exceptions thrown
     * by the suspending calls.
     */
    fun appVersionFlow(): StateFlow<String?>

    @Throws(DesktopDatasourceException::class)
    suspend fun registerPlugin(): VMAPIRegisterPluginResult

    /**
     * Like the other request methods, this returns Unit. In this interface, any resulting state
     * can only reach the caller through the callbacks set with setCallbacks or through the two
     * StateFlows.
     */
    @Throws(DesktopDatasourceException::class)
    suspend fun requestBackgroundEffectStateUpdate(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestShowPrices(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun toggleBackgroundEffectsState(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun toggleMuteSoundsForMe(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestVoiceChangerStateUpdate(): Unit

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest ConnectionState
     * at once, and then each change.
     */
    fun connectionStateFlow(): StateFlow<ConnectionState>

    @Throws(DesktopDatasourceException::class)
    suspend fun stopAllSounds(): Unit

    /**
     * One of the few calls with a typed result; registerPlugin, getVoiceBitmaps and getSoundBitmap
     * are the others.
     */
    @Throws(DesktopDatasourceException::class)
    suspend fun registerClient(clientKey: String): VMAPIRegisterClientResult

    @Throws(DesktopDatasourceException::class)
    suspend fun toggleMuteMicState(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun setRandomVoice(randomMode: VMAPIVoiceRandomMode): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestMuteSoundsForMeStateUpdate(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun getVoiceBitmaps(voiceId: String): VMAPIVoiceBitmaps

    @Throws(DesktopDatasourceException::class)
    suspend fun setVoice(voiceId: String): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun getSoundBitmap(soundId: String): VMAPISoundBitmaps

    @Throws(DesktopDatasourceException::class)
    suspend fun requestCurrentVoiceStateUpdate(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun playSound(fileName: String, isKeyDown: Boolean): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun toggleVoiceChangerState(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestSoundboardsList(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestUserIdUpdate(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestNextFreeVoicesRoll(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestHearMyVoiceStateUpdate(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestVoicesList(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun requestMuteMicStateUpdate(): Unit

    @Throws(DesktopDatasourceException::class)
    suspend fun toggleHearMyVoiceState(): Unit

    /**
     * Like initialize, this is not suspending and declares no exception.
     */
    fun release(): Unit
}
