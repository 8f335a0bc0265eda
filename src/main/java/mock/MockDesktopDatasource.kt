/*
 * Simulates the desktop connection in memory: voices, soundboards, sounds, the license and five
 * on/off states live in fields, and each call answers by pushing the current value to the
 * registered DatasourceCallbacks listener. initialize loads the state as JSON through the
 * DesktopConnectionApi storage and falls back to the built-in "p1" profile; each call that changes
 * state writes the whole state back as JSON. Connection progress is a StateFlow driven by connect
 * and awaitClose. Bitmaps are generated on demand as one-pixel solid-colour PNGs encoded in
 * Base64. Updates sent during initialize reach only a listener that was set through setCallbacks
 * beforehand.
 */
package mock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Base64

import connection.ConnectionState
import app.data.desktop.DatasourceCallbacks
import app.data.desktop.DesktopConnectionApi
import app.data.desktop.DesktopDatasourceApi

import logging.AppLogHolder

import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.datasource.desktop.mock.MockData
import net.syravan.controller.data.model.connection.VMAPIRegisterClientResult
import net.syravan.controller.data.model.connection.VMAPIRegisterPluginResult
import net.syravan.controller.data.model.license.VMAPILicenseType
import net.syravan.controller.data.model.sound.VMAPISound
import net.syravan.controller.data.model.sound.VMAPISoundBitmaps
import net.syravan.controller.data.model.sound.VMAPISoundPlaybackMode
import net.syravan.controller.data.model.soundboards.VMAPISoundboard
import net.syravan.controller.data.model.user.VMAPIUserId
import net.syravan.controller.data.model.voice.VMAPIVoice
import net.syravan.controller.data.model.voice.VMAPIVoiceBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceParameter
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters
import net.syravan.controller.data.model.voice.VMAPIVoiceRandomMode

/**
 * storage is used only for the JSON load in initialize and the JSON save in saveMockData.
 */
class MockDesktopDatasource(
    private val storage: DesktopConnectionApi,
) : DesktopDatasourceApi {
    /**
     * Starts as DISCONNECTED, and only connect and awaitClose change it; callers get the read-only
     * view below through connectionStateFlow.
     */
    private val mutableConnectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.DISCONNECTED)
    private val connectionState: StateFlow<ConnectionState> = mutableConnectionState
    /**
     * Holds null until the first registerPlugin call, so collectors of appVersionFlow see null
     * before that call.
     */
    private val clientKey: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * The scope below is built once from this value at construction. The free-voices roll job runs
     * in that scope, so its listener call arrives on a Default dispatcher thread, not on the
     * caller's thread.
     */
    private var coroutineContext: CoroutineContext = Dispatchers.Default
    private val scope: CoroutineScope = CoroutineScope(coroutineContext)

    /**
     * When false, connect moves the state back to DISCONNECTED and throws CannotConnect; the value
     * is persisted as connectWorksFine.
     */
    internal var canConnect: Boolean = true
    private var licenseType: VMAPILicenseType = VMAPILicenseType.Pro

    /**
     * Delay in seconds before the simulated free-voices roll fires; null means no roll is
     * scheduled, and requestNextFreeVoicesRoll then reports 5.
     */
    private var freeVoicesRollDelay: Int? = null
    /**
     * At most one pending roll: applyMockData cancels the previous job before it launches a new
     * one, and release cancels it.
     */
    private var freeVoicesRollJob: Job? = null

    /**
     * Replaced wholesale by applyMockData; the random-voice modes filter this list by its
     * favorited and isCustom flags.
     */
    internal var voices: MutableList<VMAPIVoice> = arrayListOf()
    /**
     * setVoice stores any id without checking it against voices, so this can be null or an id that
     * is not in the list.
     */
    private var voiceId: String? = null
    private var voiceParameters: VMAPIVoiceParameters = VMAPIVoiceParameters(emptyMap())

    /**
     * Each soundboard's sounds is pointed at the shared sounds list when data is applied, so
     * sounds carry the same state on every board.
     */
    private var soundboards: MutableList<VMAPISoundboard> = arrayListOf()
    private var sounds: MutableList<VMAPISound> = arrayListOf()

    /**
     * Each of these five flags is flipped by its toggle method, re-sent unchanged by its request
     * method and restored from storage by applyMockData.
     */
    private var hearMyVoice: Boolean = false
    private var voiceChangerEnabled: Boolean = false
    private var muteMicEnabled: Boolean = false
    private var muteSoundsForMe: Boolean = false
    private var backgroundEffectsEnabled: Boolean = false

    /**
     * Nullable, so every notification is skipped silently while no listener is set.
     */
    internal var listener: DatasourceCallbacks? = null

    /**
     * List of mock profiles to switch between
     */
    internal val profiles: Array<MockProfile> =
        arrayOf(
            MockProfile(
                "p0",
                "Free",
                "Basic FREE profile",
                MockData(
                    licenseType = VMAPILicenseType.Free,
                    currentSelectedVoice = "v1",
                    voices =
                        listOf(
                            mockVoice("v1", "voice 1", false, false, false),
                            mockVoice("v2", "voice 2", false, false, false),
                            mockVoice("v3", "voice 3", false, false, false),
                            mockVoice("v4", "voice 4", false, false, false),
                            mockVoice("v5", "voice 5", false, false, false),
                            mockVoice("v6", "voice 6", false, false, false),
                            mockVoice("v7", "voice 7", false, false, false),
                        ),
                    voiceParameters = mockVoiceParameters(),
                    soundboards =
                        listOf(
                            mockSoundboard("sb1", "soundboard 1", false, false),
                            mockSoundboard("sb2", "soundboard 2", false, true),
                            mockSoundboard("sb3", "soundboard 3", false, true),
                        ),
                    sounds =
                        listOf(
                            mockSound("s1", "sound 1", false, true),
                            mockSound("s2", "sound 2", true, true),
                            mockSound("s3", "sound 3", true, true),
                            mockSound("s4", "sound 4", false, false),
                            mockSound("s5", "sound 5", false, false),
                        ),
                ),
            ),
            MockProfile(
                "p1",
                "Pro",
                "Basic PRO profile",
                MockData(
                    licenseType = VMAPILicenseType.Pro,
                    currentSelectedVoice = "v2",
                    voices =
                        listOf(
                            mockVoice("v1", "voice 1", false, false, false),
                            mockVoice("v2", "voice 2", true, false, false),
                            mockVoice("v3", "voice 3", false, true, false),
                            mockVoice("v4", "voice 4", true, true, false),
                            mockVoice("v5", "voice 5", false, false, true),
                            mockVoice("v6", "voice 6", false, true, true),
                            mockVoice("v7", "voice 7", true, false, true),
                            mockVoice("v8", "voice 8", true, true, true),
                        ),
                    voiceParameters = mockVoiceParameters(),
                    soundboards =
                        listOf(
                            mockSoundboard("sb1", "soundboard 1", false, false),
                            mockSoundboard("sb2", "soundboard 2", true, true),
                            mockSoundboard("sb3", "soundboard 3", true, true),
                        ),
                    sounds =
                        listOf(
                            mockSound("s1", "sound 1", false, false),
                            mockSound("s2", "sound 2", true, false),
                            mockSound("s3", "sound 3", true, false),
                            mockSound("s4", "sound 4", false, false),
                            mockSound("s5", "sound 5", false, false),
                        ),
                ),
            ),
        )

    /**
     * Json serialization configuration used to swap desktop data
     * with JSON format to enable storage
     */
    private val json: Json =
        Json {
            // Stored JSON that carries fields MockData does not declare still decodes, instead of
            // throwing and forcing the fallback profile.
            ignoreUnknownKeys = true
            // A null for a non-nullable field, or an unknown enum name, falls back to that
            // property's default value instead of failing the decode.
            coerceInputValues = true
        }

    /**
     * Creates a copy of all datasource properties and swaps it
     * to a JSON format then, saves the JSON through the [storage] property
     *
     * @see [storage]
     */
    private fun saveMockData() {
        // The live lists are passed as they are; this works because they are encoded right away
        // and the MockData object is not kept.
        val data =
            MockData(
                connectWorksFine = canConnect,
                licenseType = licenseType,
                freeVoicesRollTimeSeconds = freeVoicesRollDelay,
                hearMyVoiceState = hearMyVoice,
                voiceChangerState = voiceChangerEnabled,
                backgroundEffectState = backgroundEffectsEnabled,
                muteMicState = muteMicEnabled,
                muteSoundsForMeState = muteSoundsForMe,
                currentSelectedVoice = voiceId,
                voices = voices,
                voiceParameters = voiceParameters,
                soundboards = soundboards,
                sounds = sounds,
            )

        // Every save rewrites the complete state, so the last save before the next initialize
        // decides what is restored.
        storage.saveMockData(json.encodeToString(data))
    }

    /**
     * Tries to load mock data from [storage] to swap it from a JSON format
     * back to class properties, overriding all; falls back to the PRO profile
     */
    override fun initialize() {
        // Any exception from loading or decoding, such as malformed JSON, is caught and replaced
        // by the PRO profile, so initialize never throws.
        try {
            val json = storage.loadMockData()

            if (json != null) {
                applyMockData(this.json.decodeFromString<MockData>(json))
            } else {
                // No stored data yet: applyProProfile also saves, so the next initialize reads
                // this profile back from storage.
                applyProProfile()
            }
        } catch (e: Exception) {
            applyProProfile()
        }
    }

    /**
     * Replaces every field from mockData and notifies the listener after each group: voices,
     * parameters, current voice, soundboards, then the license and the five flags. Null lists
     * become empty mutable lists.
     */
    private fun applyMockData(mockData: MockData) {
        mockData.let { m ->
            canConnect = m.connectWorksFine

            licenseType = m.licenseType

            // toMutableList always makes a new list, so later edits to voices do not change the
            // list held by mockData.
            voices = m.voices?.toMutableList() ?: arrayListOf()
            listener?.onVoicesListUpdate(data = voices)

            voiceParameters = m.voiceParameters ?: VMAPIVoiceParameters(emptyMap())
            listener?.onVoiceParametersUpdate(data = voiceParameters)

            // The stored id is sent unchanged, including null.
            voiceId = m.currentSelectedVoice
            listener?.onCurrentVoiceUpdate(voiceId = m.currentSelectedVoice)

            soundboards = m.soundboards?.toMutableList() ?: arrayListOf()
            // update all sounds in soundboards with the global list of sounds,
            // for simplicity.
            // this doesn't allow for sounds having specific enabled/favorite
            // state between soundboards
            sounds = m.sounds?.toMutableList() ?: arrayListOf()
            // Every soundboard gets the same list instance, so a change to one sound shows on all
            // boards.
            soundboards.forEach { it.sounds = sounds }
            listener?.onSoundboardsListUpdate(data = soundboards)

            hearMyVoice = m.hearMyVoiceState
            voiceChangerEnabled = m.voiceChangerState
            backgroundEffectsEnabled = m.backgroundEffectState
            muteMicEnabled = m.muteMicState
            muteSoundsForMe = m.muteSoundsForMeState

            // The license is sent only after the soundboards, so listeners that react to it
            // already have the lists.
            listener?.onUserLicenseUpdate(data = licenseType)
            listener?.onHearMyVoiceUpdate(value = hearMyVoice)
            listener?.onVoiceChangerUpdate(value = voiceChangerEnabled)
            listener?.onBackgroundEffectUpdate(value = backgroundEffectsEnabled)
            listener?.onMuteMicUpdate(value = muteMicEnabled)
            listener?.onMuteSoundsForMeUpdate(value = muteSoundsForMe)

            freeVoicesRollDelay = m.freeVoicesRollTimeSeconds
            // The roll is scheduled only when the data holds a delay; a value of 30, for example,
            // becomes 30000 ms before the callback fires.
            freeVoicesRollDelay?.let {
                AppLogHolder.logger?.logWarning(TAG, "simulateNextFreeVoicesRoll(fireInSeconds = $it)")

                // With a Pro license the stored delay is kept but no job is started.
                if (licenseType == VMAPILicenseType.Free) {
                    val fireInMillis: Long = TimeUnit.SECONDS.toMillis(it.toLong())

                    // Cancels the current job, if any
                    freeVoicesRollJob?.cancel()

                    // The job fires once; nothing schedules another roll after it completes.
                    freeVoicesRollJob =
                        scope.launch {
                            delay(fireInMillis)

                            AppLogHolder.logger?.logWarning(
                                TAG,
                                "requestNextFreeVoicesRoll()",
                            )
                            // Passes the configured seconds, not the time that actually elapsed.
                            listener?.onFreeVoicesRollUpdate(seconds = it)
                        }
                    freeVoicesRollDelay = it
                    // applyMockData therefore writes storage itself whenever Free data with a
                    // delay is applied, including during initialize.
                    saveMockData()
                }
            }
        }
    }

    /**
     * Overrides own properties with a predetermined profile
     */
    fun applyProProfile() {
        // The profiles array holds "p0", a Free profile with seven voices and none of the
        // favourite, custom or new flags set, and "p1", a Pro profile whose eight voices cover
        // every combination of those three flags, with "v2" selected.
        AppLogHolder.logger?.logWarning(TAG, "applyProfile(profileId = p1)")

        // If no profile has id "p1", nothing is applied or saved and the fields keep their current
        // values.
        profiles.find { it.id == "p1" }?.let {
            applyMockData(it.data)

            saveMockData()
        }
    }

    override fun release() {
        // Clearing the field after cancelling means a later applyMockData starts from no pending
        // job.
        freeVoicesRollJob?.cancel()
        freeVoicesRollJob = null
    }

    override suspend fun getVoiceBitmaps(voiceId: String): VMAPIVoiceBitmaps {
        AppLogHolder.logger?.logWarning(TAG, "getVoiceBitmaps(voiceId = $voiceId)")

        // The voice id and a suffix are hashed for each of the three images, so the same voice
        // gets the same colours on every call; two of the images can still share a colour.
        return VMAPIVoiceBitmaps(
            createSolidColorImage(colorForKey(voiceId + "default")),
            createSolidColorImage(colorForKey(voiceId + "selected")),
            createSolidColorImage(colorForKey(voiceId + "transparent")),
        )
    }

    override suspend fun playSound(
        fileName: String,
        isKeyDown: Boolean,
    ) {
        // Only logs; no audio is played and no state changes.
        AppLogHolder.logger?.logWarning(TAG, "playSound(fileName = $fileName, isKeyDown = $isKeyDown)")

        // No sounds to play in this mock version
    }

    /**
     * Only logs, like playSound.
     */
    override suspend fun stopAllSounds() {
        AppLogHolder.logger?.logWarning(TAG, "stopAllSounds()")
    }

    @Throws(DesktopDatasourceException.ConnectException.CannotConnect::class)
    override suspend fun connect(uri: String) {
        AppLogHolder.logger?.logWarning(TAG, "connect(uri = $uri)")

        // CONNECTING and the final value are set with no suspension in between, so a StateFlow
        // collector, which only sees the latest value, may never observe CONNECTING.
        mutableConnectionState.value = ConnectionState.CONNECTING
        if (!canConnect) {
            mutableConnectionState.value = ConnectionState.DISCONNECTED
            throw DesktopDatasourceException.ConnectException.CannotConnect()
        }
        mutableConnectionState.value = ConnectionState.CONNECTED
    }

    /**
     * One image keyed by the sound id, hashed the same way as the voice images.
     */
    override suspend fun getSoundBitmap(soundId: String): VMAPISoundBitmaps {
        AppLogHolder.logger?.logWarning(TAG, "getSoundBitmap(soundId = $soundId)")

        return VMAPISoundBitmaps(
            createSolidColorImage(colorForKey(soundId + "default")),
        )
    }

    override suspend fun registerClient(clientKey: String): VMAPIRegisterClientResult {
        // Returns a default-constructed result whatever key is passed, and stores nothing.
        AppLogHolder.logger?.logWarning(TAG, "registerClient(clientKey = com.example.controller)")

        return VMAPIRegisterClientResult()
    }

    override suspend fun registerPlugin(): VMAPIRegisterPluginResult {
        AppLogHolder.logger?.logWarning(TAG, "registerPlugin()")

        // This value is what appVersionFlow() emits.
        this.clientKey.value = "M.O.C.K"

        // Reports the license currently in memory, which applyMockData or applyProProfile last
        // set.
        return VMAPIRegisterPluginResult(licenseType)
    }

    override suspend fun setVoice(voiceId: String) {
        AppLogHolder.logger?.logWarning(TAG, "setVoice(voiceId = $voiceId)")

        // The id is kept as given; the listener is told first and the state is saved afterwards.
        this.voiceId = voiceId

        listener?.onCurrentVoiceUpdate(voiceId = voiceId)

        saveMockData()
    }

    override suspend fun setRandomVoice(randomMode: VMAPIVoiceRandomMode) {
        AppLogHolder.logger?.logWarning(TAG, "setRandomVoice(randomMode = $randomMode)")

        // Get a random voice
        val voice =
            when (randomMode) {
                // FREE_VOICES is handled like ALL_VOICES. With no voice to choose from, the
                // selection stays as it is.
                VMAPIVoiceRandomMode.ALL_VOICES, VMAPIVoiceRandomMode.FREE_VOICES -> voices.randomOrNull()
                // If no voice matches, the elvis return below leaves the current voice unchanged
                // and nothing is saved.
                VMAPIVoiceRandomMode.FAVOURITE_VOICES -> voices.filter { it.favorited }.randomOrNull()
                VMAPIVoiceRandomMode.CUSTOM_VOICES -> voices.filter { it.isCustom }.randomOrNull()
            } ?: return

        // Going through setVoice means a random pick notifies the listener and is persisted
        // exactly like a manual choice.
        setVoice(voice.id)
    }

    // region Requests
    override suspend fun requestHearMyVoiceStateUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestHearMyVoiceStateUpdate()")

        // Each request method only re-sends the current value to the listener; nothing is changed
        // or saved.
        listener?.onHearMyVoiceUpdate(value = hearMyVoice)
    }

    override suspend fun requestVoiceChangerStateUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestVoiceChangerStateUpdate()")

        listener?.onVoiceChangerUpdate(value = voiceChangerEnabled)
    }

    override suspend fun requestBackgroundEffectStateUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestBackgroundEffectStateUpdate()")

        listener?.onBackgroundEffectUpdate(value = backgroundEffectsEnabled)
    }

    override suspend fun requestMuteMicStateUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestMuteMicStateUpdate()")

        listener?.onMuteMicUpdate(value = muteMicEnabled)
    }

    override suspend fun requestMuteSoundsForMeStateUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestMuteSoundsForMeStateUpdate()")

        listener?.onMuteSoundsForMeUpdate(value = muteSoundsForMe)
    }

    override suspend fun requestCurrentVoiceStateUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestCurrentVoiceStateUpdate()")

        listener?.onCurrentVoiceUpdate(voiceId = voiceId)
    }

    override suspend fun requestUserIdUpdate() {
        AppLogHolder.logger?.logWarning(TAG, "requestUserIdUpdate()")

        // The user id is the same constant on every call and is not part of the saved state.
        listener?.onUserIdUpdate(id = VMAPIUserId(FAKE_USER_ID))
    }

    override suspend fun requestVoicesList() {
        AppLogHolder.logger?.logWarning(TAG, "requestVoicesList()")

        // Sends the live list, so a listener that keeps it will see later replacements only
        // through the next update.
        listener?.onVoicesListUpdate(data = voices)
    }

    override suspend fun requestSoundboardsList() {
        AppLogHolder.logger?.logWarning(TAG, "requestSoundboardsList()")

        listener?.onSoundboardsListUpdate(data = soundboards)
    }

    override suspend fun requestNextFreeVoicesRoll() {
        AppLogHolder.logger?.logWarning(TAG, "requestNextFreeVoicesRoll()")

        // Falls back to 5 seconds when no delay is configured, such as with the Pro profile.
        listener?.onFreeVoicesRollUpdate(seconds = freeVoicesRollDelay ?: 5)
    }

    override suspend fun requestShowPrices() {
        // Only logs; no listener is called.
        AppLogHolder.logger?.logWarning(TAG, "requestShowPrices()")
    }
    // endregion Requests

    // region Toggles
    override suspend fun toggleHearMyVoiceState() {
        AppLogHolder.logger?.logWarning(TAG, "toggleHearMyVoiceState()")

        // Each toggle follows the same order: flip the flag, notify the listener, then persist the
        // full state.
        hearMyVoice = !hearMyVoice
        listener?.onHearMyVoiceUpdate(value = hearMyVoice)

        saveMockData()
    }

    override suspend fun toggleVoiceChangerState() {
        AppLogHolder.logger?.logWarning(TAG, "toggleVoiceChangerState()")

        voiceChangerEnabled = !voiceChangerEnabled
        listener?.onVoiceChangerUpdate(value = voiceChangerEnabled)

        saveMockData()
    }

    override suspend fun toggleBackgroundEffectsState() {
        AppLogHolder.logger?.logWarning(TAG, "toggleBackgroundEffectsState()")

        backgroundEffectsEnabled = !backgroundEffectsEnabled
        listener?.onBackgroundEffectUpdate(value = backgroundEffectsEnabled)

        saveMockData()
    }

    override suspend fun toggleMuteMicState() {
        AppLogHolder.logger?.logWarning(TAG, "toggleMuteMicState()")

        muteMicEnabled = !muteMicEnabled
        listener?.onMuteMicUpdate(value = muteMicEnabled)

        saveMockData()
    }

    override suspend fun toggleMuteSoundsForMe() {
        AppLogHolder.logger?.logWarning(TAG, "toggleMuteSoundsForMe()")

        muteSoundsForMe = !muteSoundsForMe
        listener?.onMuteSoundsForMeUpdate(value = muteSoundsForMe)

        saveMockData()
    }

    // endregion Toggles

    companion object {
        private const val TAG = "MockDesktopDatasource"

        /**
         * Captures the run of digits at the very end of an id, such as "12" in "v12".
         */
        private val trailingNumberRegex = Regex("(\\d+)$")

        /**
         * Shared with requestUserIdUpdate, which wraps it in VMAPIUserId.
         */
        internal val FAKE_USER_ID = "FAKE_USER_ID"

        // Each voice gets a sample image picked by the number its id ends with.
        private fun mockVoice(id: String, name: String, favorited: Boolean, isCustom: Boolean, isNew: Boolean) =
            VMAPIVoice(id, name, true, isCustom, false, favorited, isNew, sampleImageUrl(id))

        private fun mockSoundboard(id: String, name: String, isCustom: Boolean, showProLogo: Boolean) =
            VMAPISoundboard(id, name, isCustom, true, showProLogo)

        private fun mockSound(id: String, name: String, isCustom: Boolean, showProLogo: Boolean) =
            VMAPISound(id, name, isCustom, true, VMAPISoundPlaybackMode.PLAY_RESTART, showProLogo = showProLogo)

        /**
         * Builds two parameters keyed "pitch" and "gain", each constructed from its own name.
         */
        private fun mockVoiceParameters() =
            VMAPIVoiceParameters(listOf("pitch", "gain").associateWith { VMAPIVoiceParameter(it) })

        /**
         * The trailing number picks an entry modulo the list size: "v7" gives index 7, "v12" gives
         * 12 % 12 = 0, and an id without trailing digits gets null.
         */
        private fun sampleImageUrl(id: String): String? =
            trailingNumberRegex.find(id)?.value?.toInt()?.let { sampleImageUrls[it % sampleImageUrls.size] }
        /**
         * Twelve entries, so trailing numbers from 0 to 11 map one-to-one and larger numbers wrap
         * around.
         */
        private val sampleImageUrls =
            listOf(
                "https://samples.example/dev/sampleImg/0.webp",
                "https://samples.example/dev/sampleImg/1.jpg",
                "https://samples.example/dev/sampleImg/2.webp",
                "https://samples.example/dev/sampleImg/3.webp",
                "https://samples.example/dev/sampleImg/4.webp",
                "https://samples.example/dev/sampleImg/5.jpeg",
                "https://samples.example/dev/sampleImg/6.jpg",
                "https://samples.example/dev/sampleImg/7.webp",
                "https://samples.example/dev/sampleImg/8.png",
                "https://samples.example/dev/sampleImg/9.webp",
                "https://samples.example/dev/sampleImg/10.jpg",
                "https://samples.example/dev/sampleImg/11.jpg",
            )
    }

    /**
     * Eleven colours, indexed by colorForKey.
     */
    private val colors: Array<Int> = arrayOf(
        Color.BLACK,
        Color.BLUE,
        Color.CYAN,
        Color.DKGRAY,
        Color.GRAY,
        Color.GREEN,
        Color.LTGRAY,
        Color.MAGENTA,
        Color.RED,
        Color.WHITE,
        Color.YELLOW,
    )
    /**
     * The remainder is taken before abs, so a negative hash still lands in 0..10; a hashCode of
     * -25 gives -25 % 11 = -3, abs 3, DKGRAY.
     */
    private fun colorForKey(key: String): Int = colors[abs(key.hashCode() % colors.size)]

    private fun createSolidColorImage(color: Int): String {
        // A 1x1 rectangle, so the bitmap holds a single pixel.
        val rect: Rect = Rect(0, 0, 1, 1)
        val bitmap: Bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(bitmap)
        val paint: Paint = Paint()
        paint.color = color
        canvas.drawRect(rect, paint)
        val stream: ByteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 90.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        // The Base64 text of the PNG bytes is what the bitmap result types carry in place of raw
        // image data.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Emits the value registerPlugin stores, not a real version string.
     */
    override fun appVersionFlow(): StateFlow<String?> = clientKey

    override fun connectionStateFlow(): StateFlow<ConnectionState> = connectionState

    /**
     * Replacing or clearing the listener takes effect for all later notifications, including the
     * pending free-voices roll.
     */
    override fun setCallbacks(listener: DatasourceCallbacks?) {
        this.listener = listener
    }

    override suspend fun awaitClose() {
        AppLogHolder.logger?.logWarning(TAG, "close()")

        // Only resets the connection state; the pending roll job is cancelled by release, not
        // here.
        mutableConnectionState.value = ConnectionState.DISCONNECTED
    }
}
