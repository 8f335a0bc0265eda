/*
 * Mirrors a desktop app's state into StateFlows and forwards commands to it through whichever
 * datasource is active, the real one or the mock one. The active datasource is derived on the
 * repository scope from useMockDatasourceState, and the init block selects the real one. Data
 * comes back through the DatasourceCallbacks methods, which write the flows and, during
 * initProtocol, count down a latch until eight first updates have arrived. The expected order is
 * connect, then initProtocol, then commands; close resets everything to defaults. Voice and sound
 * lists are published under their own mutexes, after their images are taken from the cache or
 * fetched and stored there.
 */
package app.desktop.repository

import android.net.Uri
import android.util.Base64
import logging.AppLogHolder.logger
import app.common.toSoundModel
import app.common.toSoundboard
import app.common.toVoice
import app.common.toVoiceParameters
import app.data.desktop.DatasourceCallbacks
import app.data.desktop.DesktopDatasourceApi
import app.domain.cache.CacheRepository
import app.flow.flatMapToState
import app.flow.mapToState
import connection.ConnectionState
import app.vmdata.DesktopDataSnapshot
import app.vmdata.LicenseType
import app.vmdata.RandomVoiceMode
import app.vmdata.SoundImages
import app.vmdata.SoundModel
import app.vmdata.Soundboard
import app.vmdata.Voice
import app.vmdata.VoiceImages
import app.vmdata.VoiceParameter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.data.model.license.VMAPILicenseType
import net.syravan.controller.data.model.soundboards.VMAPISoundboard
import net.syravan.controller.data.model.user.VMAPIUserId
import net.syravan.controller.data.model.voice.VMAPIVoice
import net.syravan.controller.data.model.voice.VMAPIVoiceBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters
import net.syravan.controller.data.model.voice.VMAPIVoiceRandomMode
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements both the caller-facing DesktopDatasource and the DatasourceCallbacks it registers on
 * a datasource, so it sends requests and also receives their answers. At a time only one of the
 * two injected datasources has this object as its callbacks, switched by setMockEnabled.
 * cacheDatasource stores decoded voice and sound bitmaps keyed by their checksum.
 */
class DesktopRepository (
    private val realDatasource: DesktopDatasourceApi,
    private val mockDatasource: DesktopDatasourceApi,
    private val cacheDatasource: CacheRepository,
) : DesktopDatasource,
    DatasourceCallbacks {

    companion object {
        /**
         * Tag passed to every log call in this class.
         */
        private const val TAG = "DesktopRepository"
    }

    /**
     * Builds one view across voices and soundboards while holding both mutexes, voices first; the
     * list update callbacks hold the same mutexes while replacing their maps and lists, so such an
     * update cannot be seen half-applied. The maps are passed by reference; the shown code
     * replaces them with new maps instead of mutating them.
     */
    override suspend fun getDataSnapshot(): DesktopDataSnapshot {
        voicesMutex.lock()
        try {
            // If acquiring the second lock fails, for example because the coroutine is cancelled
            // while waiting, the first lock is released before rethrowing so the voices mutex is
            // not left held.
            soundboardsMutex.lock()
        } catch (e: Throwable) {
            voicesMutex.unlock()
            throw e
        }
        val snapshot = DesktopDataSnapshot(
            appVersion = appVersion.value,
            hearMyVoice = _hearMyVoice.value,
            voiceChanger = _voiceChanger.value,
            backgroundEffect = _backgroundEffect.value,
            muteMic = _muteMic.value,
            muteSoundsForMe = _muteSoundsForMe.value,
            censorBeep = _censorBeep.value,
            selectedVoice = _selectedVoice.value?.copy(),
            voicesList = _voices.value.toList(),
            soundboardsList = _soundboards.value.toList(),
            nextFreeVoicesRoll = _timerEnd.value,
            nextFreeVoicesRollSeconds = _timerSeconds.value,
            license = _licenseType.value,
            userId = _userId.value,
            selectedVoiceParameters = _voiceParameters.value,
            dataInitialized = _initialized.value,
            voicesMap = voicesById,
            soundboardsMap = soundboardsById,
            soundsMap = soundsById
        )
        voicesMutex.unlock()
        soundboardsMutex.unlock()
        return snapshot
    }

    /**
     * Dispatcher for the repository scope and for every coroutine launched from the callbacks, so
     * callback work runs off the calling thread.
     */
    private val dispatcher = Dispatchers.Default

    /**
     * Each desktop state callback stores the value and, the first time it fires after
     * resetUpdateFlags, counts down the init latch; compareAndSet keeps that to one countdown even
     * if two updates race. Outside a handshake the latch is null and nothing is counted.
     */
    override fun onBackgroundEffectUpdate(value: Boolean) {
        _backgroundEffect.value = value
        if (backgroundEffectFirstUpdate.compareAndSet(true, false)) {
            logger?.logWarning(TAG, "backgroundEffectFirstUpdate -> countDown")
            initLatch?.countDown()
        }
    }

    /**
     * A non-negative value becomes an absolute end time: with 90 the end is now plus 90 s. The
     * running timer is cancelled before a new one starts, so one countdown job runs at a time. A
     * negative value clears both end time and remaining seconds and stops the timer.
     */
    override fun onFreeVoicesRollUpdate(seconds: Int) {
        if (seconds >= 0) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.SECOND, seconds)
            _timerEnd.value = calendar.time
            cancelTimer()
            timerJob = scope.launch(dispatcher) {
                // counts the seconds left until the next free voices roll, then asks for the next
                runFreeSecondsRollTimer()
            }
        } else {
            _timerEnd.value = null
            _timerSeconds.value = null
            cancelTimer()
        }
    }

    /**
     * Publishes the license at once, then on the scope asks for the user id and a fresh voices
     * list. The branch reads _licenseType again instead of data, so a newer license update or
     * clearCachedValues that ran in between decides; null means the state was cleared and nothing
     * more is done.
     */
    override fun onUserLicenseUpdate(data: VMAPILicenseType) {
        _licenseType.value = when (data) {
            VMAPILicenseType.Free -> LicenseType.Free
            VMAPILicenseType.Pro -> LicenseType.Pro
        }
        scope.launch(dispatcher) {
            try {
                datasource.requestUserIdUpdate()
                datasource.requestVoicesList()
                when (_licenseType.value) {
                    LicenseType.Free -> {
                        // Launched separately, so it runs independently of this block and the
                        // surrounding try/catch does not cover it.
                        scope.launch(dispatcher) {
                            refreshOnUserLicenseUpdate()
                        }
                    }
                    LicenseType.Pro -> {
                        // Pro needs no free-voices countdown, so the timer state is cleared.
                        _timerEnd.value = null
                        _timerSeconds.value = null
                        cancelTimer()
                    }
                    null -> {}
                }
            } catch (e: Exception) {
                logger?.logError(TAG, "onUserLicenseUpdate(data = $data) -> exception = $e")
                // Only cancellation is rethrown; other failures are logged and dropped so the
                // repository scope keeps running.
                when (e) {
                    is DesktopDatasourceException.ConnectionSendException -> {
                        // ignore exception and keep trying until it works.
                    }
                    is CancellationException -> throw e
                    else -> {}
                }
            }
        }
    }

    /**
     * Resolves currentVoiceId against voicesById; the result is null when no voice is selected or
     * the id is not in the current list, for example before the voices list has arrived.
     */
    fun updateSelectedVoice() {
        _selectedVoice.value = currentVoiceId?.let { voicesById[it] }
    }

    /**
     * Position in the published sorted list; indexOfFirst gives -1 when absent, which becomes
     * null.
     */
    override fun getVoiceIndex(id: String): Int? {
        val index = _voices.value.indexOfFirst { it.id == id }
        return if (index >= 0) index else null
    }

    override suspend fun toggleMuteMic() {
        datasource.toggleMuteMicState()
    }

    /**
     * The when is exhaustive, so a new RandomVoiceMode does not compile until it is mapped to an
     * API mode here.
     */
    override suspend fun selectRandomVoice(mode: RandomVoiceMode) {
        datasource.setRandomVoice(
            randomMode = when (mode) {
                RandomVoiceMode.All -> VMAPIVoiceRandomMode.ALL_VOICES
                RandomVoiceMode.Free -> VMAPIVoiceRandomMode.FREE_VOICES
                RandomVoiceMode.Favourite -> VMAPIVoiceRandomMode.FAVOURITE_VOICES
                RandomVoiceMode.Custom -> VMAPIVoiceRandomMode.CUSTOM_VOICES
            }
        )
    }

    /**
     * Only the Transparent variant is resolved, into transparentUri; the other fields of
     * voice.images are kept by copy. Any exception from fetching or decoding is logged and yields
     * a null transparentUri, which makes onVoicesListUpdate try again on the next list.
     */
    suspend fun getVoiceImages(voice: Voice): VoiceImages {
        // shared by every variant so the bitmaps are fetched at most once
        var bitmaps: VMAPIVoiceBitmaps? = null

        // Returns the cached file when its stored checksum matches; otherwise fetches the voice's
        // bitmaps once, decodes the wanted variant and caches it under that checksum. A missing
        // checksum or bitmap gives null. The name joins variant and voice id, e.g.
        // voiceBitmap_transparent_ plus the id, so variants of one voice stay apart.
        suspend fun getFile(bitmapVariant: BitmapVariant): File? {
            val bitmapHash = when (bitmapVariant) {
                BitmapVariant.Default -> voice.images.defaultChecksum
                BitmapVariant.Selected -> voice.images.selectedChecksum
                BitmapVariant.Transparent -> voice.images.transparentChecksum
            } ?: return null
            val filename = "voiceBitmap_${bitmapVariant.value}_${voice.id}"
            // try cache first
            val cachedFile = cacheDatasource.getFileFromCacheIfNotOutdated(filename, bitmapHash)
            if (cachedFile != null) return cachedFile

            // okay, fetch
            if (bitmaps == null) {
                bitmaps = datasource.getVoiceBitmaps(voice.id)
            }
            val encoded = when (bitmapVariant) {
                BitmapVariant.Default -> bitmaps?.defaultBitmap
                BitmapVariant.Selected -> bitmaps?.selectedBitmap
                BitmapVariant.Transparent -> bitmaps?.transparentBitmap
            }
            // Flag 0 is Base64.DEFAULT. After writing, the file is read back through the cache, so
            // the caller gets the cache's file for that name.
            val imageData = encoded?.let { Base64.decode(it, 0) } ?: return null
            cacheDatasource.putIntoCache(filename, bitmapHash, imageData, isCached = true)
            return cacheDatasource.getFile(filename)
        }

        suspend fun getUri(bitmapVariant: BitmapVariant): Uri? {
            val file = getFile(bitmapVariant)
            return file?.let { Uri.fromFile(it) }
        }

        return try {
            voice.images.copy(transparentUri = getUri(BitmapVariant.Transparent))
        } catch (e: Exception) {
            logger?.logError(TAG, "getVoiceImages(voiceId = ${voice.id}) -> Exception = $e")
            voice.images.copy(transparentUri = null)
        }
    }

    /**
     * Same cache-then-fetch flow as getVoiceImages with a single default image per sound, stored
     * as soundBitmap_ plus the sound id. A null or blank checksum skips both cache and fetch.
     * Failures are logged and give a null defaultUri.
     */
    suspend fun getSoundImages(sound: SoundModel) : SoundImages {
        suspend fun getFile() : File? {
            val bitmapHash = sound.images.defaultChecksum
            if (bitmapHash.isNullOrBlank()) return null
            val filename = "soundBitmap_${sound.id}"
            // try cache first
            val cachedFile = cacheDatasource.getFileFromCacheIfNotOutdated(filename, bitmapHash)
            if (cachedFile != null) return cachedFile

            // okay, fetch
            val downloaded = datasource.getSoundBitmap(sound.id)
            val imageData = downloaded.default?.let { Base64.decode(it, 0) } ?: return null
            cacheDatasource.putIntoCache(filename, bitmapHash, imageData, isCached = true)
            return cacheDatasource.getFile(filename)
        }

        return try {
            val images = sound.images
            val file = getFile()
            images.copy(defaultUri = file?.let { Uri.fromFile(it) })
        } catch (e: Exception) {
            logger?.logError(TAG, "getSoundImage(sound = ${sound.id}).getData() -> Exception = $e")
            sound.images.copy(defaultUri = null)
        }
    }

    /**
     * Mutates the sounds in place, setting images only where defaultUri is still null; boards with
     * null sounds are skipped. Images are fetched one by one in list order.
     */
    suspend fun updateSoundImages(soundboards: List<Soundboard>) {
        for (soundboard in soundboards) {
            val sounds = soundboard.sounds ?: continue
            for (sound in sounds) {
                if (sound.images.defaultUri == null) {
                    sound.images = getSoundImages(sound)
                }
            }
        }
    }

    /**
     * The lookups read the maps without the mutexes and see whichever map was last assigned.
     */
    override fun findVoice(id: String): Voice? = voicesById[id]

    override fun findSound(id: String): SoundModel? = soundsById[id]

    override fun voiceFlow(): StateFlow<Voice?> = _selectedVoice

    /**
     * The accessors return the backing flows as they are; the userId is published as the user
     * name.
     */
    override fun userNameFlow(): StateFlow<String?> = _userId
    override fun observeVoiceChanger(): StateFlow<Boolean> = _voiceChanger
    override fun observeMuteMic(): StateFlow<Boolean> = _muteMic
    override fun observeBackgroundEffect(): StateFlow<Boolean> = _backgroundEffect
    override fun voicesListFlow(): StateFlow<List<Voice>> = _voices
    override fun soundboardFlow(): StateFlow<List<Soundboard>> = _soundboards
    override fun observeDataInitialized(): StateFlow<Boolean> = _initialized
    override fun freeSecondsFlow(): StateFlow<Int?> = _timerSeconds
    override fun licenseTypeFlow(): StateFlow<LicenseType?> = _licenseType
    override fun observeMuteSoundsForMe(): StateFlow<Boolean> = _muteSoundsForMe

    override fun findSoundboard(id: String): Soundboard? = soundboardsById[id]

    override fun connectionStateFlow(): StateFlow<ConnectionState> = connectionState

    override fun observeHearMyVoice(): StateFlow<Boolean> = _hearMyVoice

    override suspend fun toggleMuteSoundsForMe() {
        datasource.toggleMuteSoundsForMe()
    }

    override suspend fun showPrices() {
        datasource.requestShowPrices()
    }

    override suspend fun stopAllSounds() {
        datasource.stopAllSounds()
    }

    override suspend fun toggleVoiceChanger() {
        datasource.toggleVoiceChangerState()
    }

    override suspend fun toggleBackgroundEffect() {
        datasource.toggleBackgroundEffectsState()
    }

    override suspend fun toggleHearMyVoice() {
        datasource.toggleHearMyVoiceState()
    }

    /**
     * The value is the variant segment of cached voice bitmap filenames; changing it makes
     * existing cache entries miss.
     */
    enum class BitmapVariant private constructor(val value: String) {
        Default(value = "default"),
        Selected(value = "selected"),
        Transparent(value = "transparent");
    }

    /**
     * Waits for the active datasource to close, then disarms the handshake and resets every cached
     * value. If awaitClose throws, flags and values stay as they were.
     */
    override suspend fun close() {
        datasource.awaitClose()
        resetUpdateFlags()
        clearCachedValues()
    }

    /**
     * Cancelling a finished or already cancelled job has no effect, so this can be called
     * repeatedly.
     */
    fun cancelTimer() {
        timerJob?.cancel()
    }

    override fun onHearMyVoiceUpdate(value: Boolean) {
        _hearMyVoice.value = value
        if (hearMyVoiceFirstUpdate.compareAndSet(true, false)) {
            logger?.logWarning(TAG, "hearMyVoiceFirstUpdate -> countDown")
            initLatch?.countDown()
        }
    }

    /**
     * The id is stored even if that voice is not known yet; updateSelectedVoice resolves it now
     * and again after each voices list update.
     */
    override fun onCurrentVoiceUpdate(voiceId: String?) {
        currentVoiceId = voiceId
        updateSelectedVoice()
        if (currentVoiceFirstUpdate.compareAndSet(true, false)) {
            logger?.logWarning(TAG, "currentVoiceFirstUpdate -> countDown")
            initLatch?.countDown()
        }
    }

    /**
     * Censor beep is mirrored but takes no part in the init handshake.
     */
    override fun onCensorBeepUpdate(value: Boolean) {
        _censorBeep.value = value
    }

    /**
     * Allowed only from DISCONNECTED. Any failure, including that state check and invalid
     * parameters, runs close() before leaving, and callers see only ConnectException: those pass
     * through unchanged, anything else becomes UnknownException.
     */
    override suspend fun connect(params: DesktopConnectionParameters) {
        try {
            if (connectionStateFlow().value != ConnectionState.DISCONNECTED) {
                logger?.logError(TAG, "connect() -> Connection in wrong state (${connectionStateFlow().value})")
                throw DesktopDatasourceException.ConnectException.InvalidConnectionState()
            }
            validateConnectionParameters(params)
            val path = buildConnectionUrl(params)
            datasource.connect(path)
        } catch (e: Exception) {
            logger?.logError(TAG, "connect(params = $params) -> Exception = $e")
            try {
                close()
            } catch (closeException: Exception) {
                // the original exception is the one reported
            }
            if (e is DesktopDatasourceException.ConnectException) {
                throw e
            }
            // else
            throw DesktopDatasourceException.ConnectException.UnknownException()
        }
    }

    fun buildConnectionUrl(params: DesktopConnectionParameters): String =
        "${params.protocol}://${params.ipAddress.ipAddress}:${params.port}${params.path}"

    /**
     * Checks in this order and throws on the first problem: protocol not blank, address not blank
     * with prefix length 0 to 32, port 1 to 65535, path not blank. The address text itself is not
     * parsed.
     */
    fun validateConnectionParameters(params: DesktopConnectionParameters) {
        if (params.protocol.isBlank()) {
            throw DesktopDatasourceException.ConnectException.InvalidProtocol()
        }
        if (params.ipAddress.ipAddress.isBlank() || params.ipAddress.networkPrefixLength !in 0..<33){
            throw DesktopDatasourceException.ConnectException.InvalidIP()
        }
        if (params.port !in 1..<65536){
            throw DesktopDatasourceException.ConnectException.InvalidPort()
        }
        if (params.path.isBlank()) {
            throw DesktopDatasourceException.ConnectException.InvalidPath()
        }
    }

    /**
     * Registers the client and the plugin, requests the initial data and waits
     * until every first update has arrived.
     *
     * @throws DesktopDatasourceException.InitProtocolException
     */
    override suspend fun initProtocol(shouldReInit: Boolean) : Boolean {
        // A repeat call after success with shouldReInit false does nothing and returns false; true
        // comes only when a handshake completed in this call.
        if (_initialized.value && !shouldReInit) {
            // skip because we're already initialized
            return false
        }

        try {
            // Re-arms the first-update flags so each of the eight expected updates counts again.
            resetUpdateFlags()

            val registrationResult =
                datasource.registerClient("net.example.controller")
            // Any code other than 200 is treated as a failed client registration.
            if (registrationResult.code != 200) {
                throw DesktopDatasourceException.InitProtocolException.CannotRegisterClient()
            }

            val pluginRegistrationResult = datasource.registerPlugin()
            if (!pluginRegistrationResult.result) {
                throw DesktopDatasourceException.InitProtocolException.CannotRegisterPlugin()
            }

            // one count per first update that has to arrive
            initLatch = CountDownLatch(8)

            // The eight counts are the first hear-my-voice, voice-changer, background-effect,
            // mute-mic, mute-sounds-for-me and current-voice updates plus the first voices list
            // and soundboards list; the requests below trigger them, except the voices list, which
            // comes via onUserLicenseUpdate.
            val api = datasource
            api.requestCurrentVoiceStateUpdate()
            api.requestVoiceChangerStateUpdate()
            api.requestBackgroundEffectStateUpdate()
            api.requestMuteMicStateUpdate()
            api.requestSoundboardsList()
            api.requestMuteSoundsForMeStateUpdate()
            api.requestHearMyVoiceStateUpdate()

            // This also starts a user id and voices refresh (and, for Free, the next free voices
            // roll), and the resulting voices list update is one of the latch counts.
            onUserLicenseUpdate(pluginRegistrationResult.licenseType)

            // CountDownLatch.await blocks the current thread, not just the coroutine, for up to
            // 60000 ms while the callbacks count down.
            val fetchingphaseLatch = initLatch!!

            if (!fetchingphaseLatch.await(60000L,
                    TimeUnit.MILLISECONDS)) {
                throw DesktopDatasourceException.InitProtocolException.FetchDataTimeout()
            }

            // Set only after all eight counts, so observeDataInitialized turning true means each
            // of the eight first updates has been received.
            _initialized.value = true

            return true

        } catch (e: Exception) {
            logger?.logError(TAG, "initProtocol() -> Exception = $e")
            // Init errors pass through unchanged; anything else, such as a failure while sending
            // the requests, is wrapped in FetchDataException carrying its message.
            when (e) {
                is DesktopDatasourceException.InitProtocolException -> {
                    throw e
                }
                else -> {
                    throw DesktopDatasourceException.InitProtocolException.FetchDataException(e.message)
                }
            }
        }
    }

    /**
     * With no parameter map the set is cleared; with no current set one is built from data;
     * otherwise each incoming parameter is matched by name and its value holder is updated in
     * place, keeping the same set. The first unmatched name rebuilds the whole set and ends the
     * loop: current pitch and tone with incoming pitch and echo updates pitch, then rebuilds for
     * echo.
     */
    override fun onVoiceParametersUpdate(data: VMAPIVoiceParameters) {
        val map = data.parameters
        if (map == null) {
            _voiceParameters.value = null
        } else if (_voiceParameters.value == null) {
            _voiceParameters.value = data.toVoiceParameters()
        } else {
            for ((_, value) in map) {
                val match = _voiceParameters.value?.find { it.name == value.name }
                if (match != null) {
                    match.value.value = value.value
                    continue
                }
                _voiceParameters.value = data.toVoiceParameters()
                break
            }
        }
    }

    override fun onMuteSoundsForMeUpdate(value: Boolean) {
        _muteSoundsForMe.value = value
        if (muteSoundsForMeFirstUpdate.compareAndSet(true, false)) {
            logger?.logWarning(TAG, "muteSoundsForMeFirstUpdate -> countDown")
            initLatch?.countDown()
        }
    }


    override fun onMuteMicUpdate(value: Boolean) {
        _muteMic.value = value
        if (muteMicFirstUpdate.compareAndSet(true, false)) {
            logger?.logWarning(TAG, "muteMicFirstUpdate -> countDown")
            initLatch?.countDown()
        }
    }

    override fun onVoiceChangerUpdate(value: Boolean) {
        _voiceChanger.value = value
        if (voiceChangerFirstUpdate.compareAndSet(true, false)) {
            logger?.logWarning(TAG, "voiceChangerFirstUpdate -> countDown")
            initLatch?.countDown()
        }
    }

    override fun onUserIdUpdate(id: VMAPIUserId) {
        _userId.value = id.userId
    }

    /**
     * Runs on the scope, so this callback returns before the list is published. sortedWith is
     * stable, so voices that VoiceComparator ranks equal keep the friendlyName order from the
     * first sort.
     */
    override fun onVoicesListUpdate(data: List<VMAPIVoice>) {
        scope.launch(dispatcher) {
            voicesMutex.lock()
            try {
                // Voices are sorted by friendlyName, "clean" and "nofx" first, before publishing.
                // Missing images are fetched while the voices mutex is held, so getDataSnapshot
                // waits for them.
                val voices = data.sortedBy { it.friendlyName }.sortedWith(VoiceComparator()).map { vmapiVoice ->
                    val voice = vmapiVoice.toVoice()
                    // Only voices without a transparent image are resolved; on failure
                    // getVoiceImages returns the images with a null Uri, so the list is still
                    // published.
                    if (voice.images.transparentUri == null) {
                        voice.images = getVoiceImages(voice)
                    }
                    voice
                }
                // The map is built before the list is published, so a collector of _voices that
                // looks up an id finds it. If ids repeat, toMap keeps the last voice in sorted
                // order.
                voicesById = voices.map { it.id to it }.toMap()
                _voices.value = voices
                // A selection missing from the new list is dropped, so voiceFlow becomes null
                // instead of pointing at a stale voice.
                if (voices.firstOrNull { it.id == currentVoiceId } == null) {
                    currentVoiceId = null
                }
                updateSelectedVoice()
                // Counted only when the whole update succeeded; after an exception initProtocol
                // waits for a later list or times out.
                if (voicesListUpdated.compareAndSet(true, false)) {
                    logger?.logWarning(TAG, "voicesListUpdateCallback -> countDown")
                    initLatch?.countDown()
                }
            } catch (e: Exception) {
                logger?.logError(TAG, "voicesListUpdateCallback -> Exception = $e")
            } finally {
                voicesMutex.unlock()
            }
        }
    }

    /**
     * Sounds of every board go into one map keyed by sound id; if two boards share an id, the
     * later board's sound is kept. Images are filled in before anything is published.
     */
    override fun onSoundboardsListUpdate(data: List<VMAPISoundboard>) {
        scope.launch(dispatcher) {
            soundboardsMutex.lock()
            try {
                val sounds = LinkedHashMap<String, SoundModel>()
                val soundboards = data.map { soundboard ->
                    val soundModels = soundboard.sounds.map { it.toSoundModel() }
                    sounds.putAll(soundModels.map { it.id to it })
                    soundboard.toSoundboard(soundModels)
                }
                updateSoundImages(soundboards)
                soundsById = sounds
                soundboardsById = soundboards.map { it.id to it }.toMap()
                _soundboards.value = soundboards
            } catch (e: Exception) {
                logger?.logError(TAG, "soundboardsListUpdateCallback -> Exception = $e")
            } finally {
                soundboardsMutex.unlock()
            }
            // Unlike the voices list, this countdown sits outside the try, so the first
            // soundboards callback counts even if building the list failed.
            if (soundboardsListUpdated.compareAndSet(true, false)) {
                logger?.logWarning(TAG, "soundboardsListUpdateCallback -> countDown")
                initLatch?.countDown()
            }
        }
    }

    /**
     * Only asks the desktop to switch; voiceFlow changes when onCurrentVoiceUpdate reports the new
     * id.
     */
    override suspend fun selectVoice(voice: Voice) {
        datasource.setVoice(voice.id)
    }

    override suspend fun playSound(sound: SoundModel) {
        // The playing flag is set before the request is sent, so it is already true even if
        // playSound throws; it is cleared a second later.
        sound.attributes.isPlaying.value = true
        // soundJobs is a plain LinkedHashMap, so it is accessed only under this lock. Cancelling
        // the previous job for the same sound restarts the clearing delay on a repeat press, so an
        // older job cannot clear the flag early.
        synchronized(soundJobs) {
            soundJobs[sound]?.cancel()
            soundJobs[sound] = scope.launch {
                clearPlayingAfterDelay(sound)
            }
        }

        // isKeyDown is true, so only the press is sent here.
        datasource.playSound(
            fileName = sound.id,
            isKeyDown = true
        )
    }

    /**
     * Resets the mirrored flows to their initial values, then empties the lookup maps under their
     * mutexes so a running getDataSnapshot sees either the old maps or the empty ones.
     */
    suspend fun clearCachedValues() {
        _initialized.value = false
        _hearMyVoice.value = false
        _voiceChanger.value = false
        _backgroundEffect.value = false
        _muteMic.value = false
        _muteSoundsForMe.value = false
        _selectedVoice.value = null
        _voiceParameters.value = null
        _voices.value = emptyList()
        _soundboards.value = emptyList()
        _timerEnd.value = null
        _timerSeconds.value = null
        _licenseType.value = null
        _userId.value = null
        voicesMutex.lock()
        voicesById = emptyMap()
        voicesMutex.unlock()
        soundboardsMutex.lock()
        soundsById = emptyMap()
        soundboardsById = emptyMap()
        soundboardsMutex.unlock()
    }

    /**
     * The previous datasource is always the one not chosen, so calling this with the current value
     * still detaches and closes the other one. Callbacks move from the old source to the new one
     * and the new one is initialized before the flag flips.
     */
    override suspend fun setMockEnabled(useMock: Boolean) {
        val previousDatasource = if (!useMock) mockDatasource else realDatasource
        val newDatasource = if (useMock) mockDatasource else realDatasource
        previousDatasource.setCallbacks(null)
        newDatasource.setCallbacks(this)
        newDatasource.initialize()
        useMockDatasourceState.value = useMock
        // The active datasource follows the flag on the repository's scope; calls made after
        // this returns must already reach the new one.
        activeDatasource.first { it === newDatasource }
        try {
            previousDatasource.awaitClose()
        } catch (e: DesktopDatasourceException.CloseException) {
            // the previous datasource may already be closed
        } finally {
            // release runs whether awaitClose succeeded or threw.
            previousDatasource.release()
        }
    }

    /**
     * The running free-voices countdown, replaced on every non-negative roll update.
     */
    private var timerJob : Job? = null
    /**
     * The selection id reported by the desktop, kept apart from _selectedVoice so it survives
     * until a voices list containing it arrives.
     */
    private var currentVoiceId : String? = null
    /**
     * Scope for the derived datasource flows, callback work, the timer and sound jobs.
     */
    private var scope = CoroutineScope(dispatcher)
    private val useMockDatasourceState = MutableStateFlow(false)
    override val useMockDatasource: StateFlow<Boolean> = useMockDatasourceState
    /**
     * Follows useMockDatasourceState on the scope, so it changes asynchronously after the flag;
     * setMockEnabled waits for it.
     */
    private val activeDatasource =
        useMockDatasourceState.mapToState(scope = scope) {
            if (it) mockDatasource else realDatasource
        }

    /**
     * Read on every use, so each command goes to the datasource active at that moment and not to
     * one captured earlier.
     */
    private val datasource: DesktopDatasourceApi
        get() = activeDatasource.value

    internal fun getDatasource(): DesktopDatasourceApi = datasource

    /**
     * Both are derived from the active datasource through flatMapToState with the given
     * extractors, so they are tied to activeDatasource, which setMockEnabled switches.
     */
    private val appVersion = activeDatasource.flatMapToState(scope, FlowItemExtractor)
    private val connectionState = activeDatasource.flatMapToState(scope, FlowValueExtractor)

    private val _hearMyVoice = MutableStateFlow(false)
    private val _voiceChanger = MutableStateFlow(false)
    private val _backgroundEffect = MutableStateFlow(false)
    private val _muteMic = MutableStateFlow(false)
    private val _muteSoundsForMe = MutableStateFlow(false)
    private val _censorBeep = MutableStateFlow(false)

    private val _selectedVoice = MutableStateFlow<Voice?>(null)
    private val _voices = MutableStateFlow<List<Voice>>(emptyList())
    private val _soundboards = MutableStateFlow<List<Soundboard>>(emptyList())
    private val _timerEnd = MutableStateFlow<Date?>(null)
    internal val timerEnd: StateFlow<Date?> = _timerEnd

    private val _timerSeconds = MutableStateFlow<Int?>(null)
    /**
     * Exposed as mutable to internal callers, unlike timerEnd.
     */
    internal val timerSeconds: MutableStateFlow<Int?> = _timerSeconds

    private val _licenseType = MutableStateFlow<LicenseType?>(null)

    private val _userId = MutableStateFlow<String?>(null)
    private val _voiceParameters = MutableStateFlow<Set<VoiceParameter>?>(value = null)
    private val _initialized = MutableStateFlow(false)

    /**
     * Replaced as a whole under voicesMutex by the list update and the reset; findVoice and
     * updateSelectedVoice read it without the lock.
     */
    private var voicesById: Map<String, Voice> = emptyMap()
    private val voicesMutex = Mutex()

    /**
     * Both are replaced together under soundboardsMutex.
     */
    private var soundboardsById: Map<String, Soundboard> = emptyMap()
    private var soundsById: Map<String, SoundModel> = emptyMap()

    private val soundboardsMutex = Mutex()

    /**
     * Non-null from the moment initProtocol creates it until the next resetUpdateFlags; countdowns
     * while it is null are dropped.
     */
    private var initLatch: CountDownLatch? = null

    /**
     * Each of these flags stays true until the first matching update after resetUpdateFlags, which
     * sets it false and counts down once.
     */
    private val hearMyVoiceFirstUpdate = AtomicBoolean(true)

    private val voiceChangerFirstUpdate = AtomicBoolean(true)

    private val backgroundEffectFirstUpdate = AtomicBoolean(true)

    private val muteMicFirstUpdate = AtomicBoolean(true)

    private val muteSoundsForMeFirstUpdate = AtomicBoolean(true)

    private val voicesListUpdated = AtomicBoolean(true)

    private val soundboardsListUpdated = AtomicBoolean(true)

    private val currentVoiceFirstUpdate = AtomicBoolean(true)

    /**
     * One clear-playing job per sound, keyed by the SoundModel and replaced on each play.
     */
    private val soundJobs = LinkedHashMap<SoundModel, Job>()

    /**
     * Clears the latch before arming the eight flags, so nothing counts until initProtocol creates
     * a new latch.
     */
    fun resetUpdateFlags() {
        initLatch = null
        hearMyVoiceFirstUpdate.set(true)
        voiceChangerFirstUpdate.set(true)
        backgroundEffectFirstUpdate.set(true)
        muteMicFirstUpdate.set(true)
        muteSoundsForMeFirstUpdate.set(true)
        voicesListUpdated.set(true)
        soundboardsListUpdated.set(true)
        currentVoiceFirstUpdate.set(true)
    }

    /**
     * Kotlin runs initializers in textual order, so this block has to stay below every property it
     * reaches through setMockEnabled. Moved higher, it would see uninitialized fields.
     */
    init {
        // runBlocking holds the constructing thread until the real datasource has the callbacks
        // and is initialized and the mock one is closed and released.
        runBlocking {
            setMockEnabled(false)
        }
    }

}
