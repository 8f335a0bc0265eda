/*
 * Bridges the app to a desktop program over a WebSocket: outgoing calls are serialized to JSON and
 * sent through the client, and incoming text frames are parsed and routed either to a waiting
 * caller or to an action handler. Request-reply calls park a continuation in pendingRequests under
 * their actionID and resume when processMessage sees a reply with that ID, while fire-and-forget
 * calls just send and return. connect builds the single-thread dispatcher that onTextMessage
 * launches on, and onClosed tears it down again. Connection progress is published through one
 * state flow that connect, onError, awaitClose, onClosed and the send error paths all write.
 */
package app.data.desktop

import connection.ConnectionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogHolder
import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.data.model.api.requests.GetBitmapRequest
import net.syravan.controller.data.model.api.requests.PlayMemeRequest
import net.syravan.controller.data.model.api.requests.RegisterClientRequest
import net.syravan.controller.data.model.api.requests.RegisterPluginRequest
import net.syravan.controller.data.model.api.requests.SetRandomVoiceRequest
import net.syravan.controller.data.model.api.requests.SetVoiceRequest
import net.syravan.controller.data.model.api.requests.SimpleRequest
import net.syravan.controller.data.model.api.requests.VMDesktopBaseRequest
import net.syravan.controller.data.model.api.responses.CommonResponse
import net.syravan.controller.data.model.api.responses.GetMemeBitmapResponse
import net.syravan.controller.data.model.api.responses.GetVoiceBitmapResponse
import net.syravan.controller.data.model.api.responses.RegisterClientResponse
import net.syravan.controller.data.model.api.responses.RegisterPluginResponse
import net.syravan.controller.data.model.connection.VMAPIRegisterClientResult
import net.syravan.controller.data.model.connection.VMAPIRegisterPluginResult
import net.syravan.controller.data.model.sound.VMAPISoundBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceBitmaps
import net.syravan.controller.data.model.voice.VMAPIVoiceRandomMode
import net.syravan.controller.framework.modules.websockets.VMWebSocketException
import websocket.WebSocketConnection
import websocket.WebSocketListener
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Acts both as the API the app calls and as the listener the WebSocket client reports to, so
 * connect passes this same instance to client.connect.
 */
class DesktopDatasource(internal val client: WebSocketConnection): DesktopDatasourceApi, WebSocketListener {

    /**
     * Scope and dispatcher are created together in connect and nulled together in onClosed; both
     * are guarded by synchronized(this) there.
     */
    private var scope: CoroutineScope? = null
    private var connection: ExecutorCoroutineDispatcher? = null
    internal var callback: DatasourceCallbacks? = null
    /**
     * Holds the appVersion field of the last message that parsed, including null when a message
     * carries none; exposed through appVersionFlow.
     */
    private val messagesFlow = MutableStateFlow<String?>(null)
    /**
     * Single writable source of the connection state; soundboardsState is the read-only view
     * handed out by connectionStateFlow.
     */
    private val soundboardsFlow = MutableStateFlow(ConnectionState.DISCONNECTED)
    private val soundboardsState: StateFlow<ConnectionState> = soundboardsFlow
    /**
     * Keyed by actionID. Synchronized because entries are added from caller coroutines and removed
     * from the dispatcher thread and from cancellation handlers.
     */
    private val pendingRequests: MutableMap<String, Continuation<String>> = Collections.synchronizedMap(mutableMapOf())
    /**
     * ignoreUnknownKeys lets CommonResponse and each typed response parse the same full message;
     * coerceInputValues falls back to property defaults for null or unknown enum values where that
     * is allowed.
     */
    internal val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
    /**
     * Filled only in init and keyed by the message's actionType; each entry receives the action
     * type and the raw JSON.
     */
    private val handlers: MutableMap<String, suspend (String, String) -> Unit> = mutableMapOf()
    /**
     * IDs are shared by every request kind, so they run "1", "2", "3"… across all calls; after
     * Int.MAX_VALUE the counter wraps to negative values.
     */
    private var requestIdCounter = AtomicInteger(1)

    fun nextRequestId(): String {
        return requestIdCounter.getAndIncrement().toString()
    }

    override fun appVersionFlow(): StateFlow<String?> {
        return messagesFlow
    }

    /**
     * State goes to CONNECTING before the lock, then to CONNECTED or DISCONNECTED once
     * client.connect returns or throws.
     */
    override suspend fun connect(url: String) {
        soundboardsFlow.value = ConnectionState.CONNECTING
        synchronized(this){
            // If either field is null both are rebuilt, so after onClosed a fresh single-thread
            // executor is created for the new connection.
            if(connection==null || scope==null){
                val executor = Executors.newSingleThreadExecutor()
                connection = executor.asCoroutineDispatcher()
                scope = CoroutineScope(connection!!)
            }

            // Release current connection before connecting again.
            client.release()
        }

        try {
            client.connect(url, this@DesktopDatasource)
            // An AlreadyConnected failure below counts as success too; every other exception is
            // logged, sets DISCONNECTED and surfaces as CannotConnect.
            soundboardsFlow.value = ConnectionState.CONNECTED
        } catch (exception: VMWebSocketException.AlreadyConnected) {
            // Already Connected.
            soundboardsFlow.value = ConnectionState.CONNECTED
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError("WS-CONN","connect() -> Exception = $exception")
            soundboardsFlow.value = ConnectionState.DISCONNECTED
            throw DesktopDatasourceException.ConnectException.CannotConnect()
        }
    }

    /**
     * Only CONNECTED and DISCONNECTING drop to DISCONNECTED; during CONNECTING the state is left
     * for connect's own catch block to settle.
     */
    override fun onError(error: Throwable) {
        // Handle disconnection
        when (soundboardsFlow.value) {
            ConnectionState.CONNECTED -> soundboardsFlow.value = ConnectionState.DISCONNECTED
            ConnectionState.DISCONNECTING -> soundboardsFlow.value = ConnectionState.DISCONNECTED
            else -> { /* do nothing */ }
        }
    }

    override fun setCallbacks(listener: DatasourceCallbacks?) {
        callback = listener
    }

    /**
     * Nothing to load: the real datasource starts from what the desktop reports.
     */
    override fun initialize() {}

    /**
     * Releases the client only; the dispatcher and scope stay alive until onClosed.
     */
    override fun release() {
        client.release()
    }


    /**
     * On success the state stays DISCONNECTING; DISCONNECTED is set later by onClosed when the
     * client reports the socket closed.
     */
    override suspend fun awaitClose() {
        val previousState = soundboardsFlow.value
        soundboardsFlow.value = ConnectionState.DISCONNECTING
        try {
            client.close()
        } catch (exception: Exception) {
            when (exception) {
                is VMWebSocketException.ConnectionInInvalidState -> {
                    // Already disconnected.
                    AppLogHolder.logger?.logDebug("WS-CONN", "close() -> Already disconnected")
                    // ConnectionInInvalidState is taken as "already closed", so the call succeeds
                    // without throwing.
                    soundboardsFlow.value = ConnectionState.DISCONNECTED
                }
                else -> {
                    AppLogHolder.logger?.logError("WS-CONN","close() -> Exception = $exception")
                    // Any other failure restores the state seen before the call, e.g. CONNECTED,
                    // so callers do not see a stuck DISCONNECTING.
                    soundboardsFlow.value = previousState
                    throw DesktopDatasourceException.CloseException()
                }
            }
        }
    }

    override fun onClosed() {
        synchronized(this){
            // Destroys the client and shuts the executor under the same lock connect uses, so a
            // concurrent connect sees either the old pair or nulls.
            client.destroy()
            connection?.close()
            connection=null
            scope=null
        }
        soundboardsFlow.value = ConnectionState.DISCONNECTED

    }

    override fun onTextMessage(message: String) {
        // Each frame is launched on the single-thread dispatcher; frames start in arrival order,
        // though a handler that suspends lets the next frame run before it finishes.
        scope!!.launch {
            processMessage(message)
        }

    }

    override fun onBinaryMessage(message: ByteArray) {
        // UnSupported
    }



    /**
     * Every frame is first parsed as CommonResponse; a frame that fails to parse is logged as a
     * warning and dropped.
     */
    suspend fun processMessage(message: String) {
        try {

            val commonResponse: CommonResponse = json.decodeFromString(message)
            messagesFlow.value = commonResponse.appVersion
            // Frames without an actionType only update the app version and go no further.
            val actionType = commonResponse.actionType ?: return

            // If it's an answer, return the data given.
            val requestCoroutine = pendingRequests[commonResponse.actionID]
            if (requestCoroutine != null) {
                // Removed before resuming so a second frame with the same actionID falls through
                // to the handlers instead of resuming a finished continuation.
                pendingRequests.remove(commonResponse.actionID)
                requestCoroutine.resume(message)
                return
            }
            // Replies to waiting calls take precedence; only frames whose actionID has no pending
            // entry reach the handler table.
            onActionTypeMessageReceived(actionType, message)
        } catch (exception: Exception) {
            AppLogHolder.logger?.logWarning("WS-CONN","Exception = $exception")
        }
    }

    /**
     * Returns true both when a handler ran and when no handler exists for the action type; false
     * only when the handler threw. processMessage ignores the result.
     */
    suspend fun onActionTypeMessageReceived(actionType: String, dataAsJson: String): Boolean {
        try {

            // We drop all the messages for actions we don't care about.
            val handler = handlers[actionType] ?: return true
            handler(actionType, dataAsJson)
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError("WS-DATA","exception = $exception")
            return false
        }
        return true
    }




    /**
     * Request-reply call: the reply is awaited for at most 15000 ms and decoded as
     * GetVoiceBitmapResponse, and only its result is returned.
     */
    override suspend fun getVoiceBitmaps(voiceId: String): VMAPIVoiceBitmaps {
        val request = GetBitmapRequest(nextRequestId()).apply {
            actionObject = GetBitmapRequest.ActionObject(voiceID = voiceId)
        }
        // withTimeoutOrNull yields null on timeout and also when the reply decodes to JSON null,
        // and both cases become TimeoutException.
        val bitmaps = try {
            // Fire and handle the response
            withTimeoutOrNull(15000) {
                request.pluginVersion = "1.0.0"
                val response = sendPendingRequest(json.encodeToString(request), request.actionID)
                json.decodeFromString<GetVoiceBitmapResponse?>(response)
            } ?: throw DesktopDatasourceException.TimeoutException()
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(tag = "WS-DATA", message = "exception = $exception")
            // The ConnectionInInvalidState branch must come before the general
            // VMWebSocketException branch, or the state would not be marked DISCONNECTED.
            when (exception) {
                is VMWebSocketException.ConnectionInInvalidState -> {
                    // We are not connected, client is in invalid state.
                    soundboardsFlow.value = ConnectionState.DISCONNECTED
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is VMWebSocketException -> {
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is DesktopDatasourceException -> {
                    throw exception // Propagate to caller.
                }

                is CancellationException -> throw exception

                else -> throw DesktopDatasourceException.UnknownException()
            }
        }
        return bitmaps.actionObject.result
    }



    /**
     * Sends the client key and waits for the matching RegisterClientResponse.
     */
    override suspend fun registerClient(clientKey: String): VMAPIRegisterClientResult {
        val request = RegisterClientRequest(nextRequestId()).apply {
            actionObject = RegisterClientRequest.ActionObject(clientKey)
        }
        val response = try {
            // Fire and handle the response
            withTimeoutOrNull(15000) {
                request.pluginVersion = "1.0.0"
                val response = sendPendingRequest(json.encodeToString(request), request.actionID)
                json.decodeFromString<RegisterClientResponse?>(response)
            } ?: throw DesktopDatasourceException.TimeoutException()
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(tag = "WS-DATA", message = "exception = $exception")
            when (exception) {
                is VMWebSocketException.ConnectionInInvalidState -> {
                    // We are not connected, client is in invalid state.
                    soundboardsFlow.value = ConnectionState.DISCONNECTED
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is VMWebSocketException -> {
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is DesktopDatasourceException -> {
                    throw exception // Propagate to caller.
                }

                is CancellationException -> throw exception
                else -> throw DesktopDatasourceException.UnknownException()
            }
        }
        // Same timeout and error mapping as getVoiceBitmaps. Only the status of the reply is
        // returned.
        return response.actionObject.status
    }
    /**
     * Shared by setVoice, setRandomVoice and playSound; inline and reified so json.encodeToString
     * serializes the concrete request type rather than the base type.
     */
    private suspend inline fun <reified T : VMDesktopBaseRequest> sendFireAndForgetRequest(request: T) {
        try {
            // Fire and forget mode.
            withTimeoutOrNull(15000) {
                request.pluginVersion = "1.0.0"
                // A request without a context gets its own actionID as context, e.g. a request
                // with actionID "7" is sent with context "7".
                if(request.context==null){
                    request.context=request.actionID
                }
                // Returns once the text is handed to the client; the 15000 ms limit covers only
                // the send, and nothing waits for a reply.
                client.sendText(json.encodeToString(request))
            } ?: throw DesktopDatasourceException.TimeoutException() // As timeout has been reached, let caller know.
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(tag = "WS-DATA", message = "exception = $exception")
            when (exception) {
                is VMWebSocketException -> {
                    throw DesktopDatasourceException.ConnectionSendException()
                }
                is DesktopDatasourceException-> {
                    throw exception // Propagate to caller.
                }
                is CancellationException -> throw exception
                else -> throw DesktopDatasourceException.UnknownException()
            }
        }
    }



    /**
     * Same flow as sendFireAndForgetRequest for requests that carry only an action type; any reply
     * arrives as a frame and goes through the handler whose key equals that action type.
     */
    suspend fun sendSimpleRequest(actionType: String) {
        val request = SimpleRequest(nextRequestId(), actionType)
            try {
                // Fire and forget mode.
                withTimeoutOrNull(15000) {
                    request.pluginVersion = "1.0.0"
                    if(request.context==null){
                        request.context=request.actionID
                    }
                    client.sendText(json.encodeToString(request))
                } ?: throw DesktopDatasourceException.TimeoutException() // As timeout has been reached, let caller know.
            } catch (exception: Exception) {
                AppLogHolder.logger?.logError(tag = "WS-DATA", message = "exception = $exception")
                when (exception) {
                    is VMWebSocketException -> {
                        throw DesktopDatasourceException.ConnectionSendException()
                    }
                    is DesktopDatasourceException-> {
                        throw exception // Propagate to caller.
                    }
                    is CancellationException -> throw exception
                    else -> throw DesktopDatasourceException.UnknownException()
                }
            }
    }
    /**
     * Suspends until processMessage resumes the continuation with the raw reply text, or until
     * cancellation removes the entry.
     */
    private suspend fun sendPendingRequest(request: String, requestID: String): String = suspendCancellableCoroutine { cont ->
        if (pendingRequests[requestID] != null) {
            // There is already a request with this id in flight.
            cont.resumeWithException(DesktopDatasourceException.ThereIsAPendingRequestWithTheSameID())
        } else {
            pendingRequests[requestID] = cont
            // remove(key, value) deletes the entry only if it still holds this continuation, so a
            // newer request under the same ID is not removed.
            cont.invokeOnCancellation { pendingRequests.remove(requestID, cont) }
            // The send is driven to completion here on the calling thread before the suspension
            // begins.
            runBlocking {
                ContinuationRequestCoroutine(this@DesktopDatasource, request, cont).invokeSuspend()
            }
            // A failed send has resumed the continuation with its exception: no reply will come.
            if (!cont.isActive) pendingRequests.remove(requestID, cont)
        }
    }




    override suspend fun requestBackgroundEffectStateUpdate() {
        // No handler is registered under this action type, so a reply carrying it is dropped by
        // onActionTypeMessageReceived.
        sendSimpleRequest("getBackgroundEffectStatus")
    }

    override suspend fun requestMuteMicStateUpdate() {
        sendSimpleRequest("getMuteMicStatus")
    }

    override suspend fun requestVoiceChangerStateUpdate() {
        // No handler is keyed by this action type either; a reply carrying it is dropped.
        sendSimpleRequest("getVoiceChangerStatus")
    }

    override suspend fun toggleMuteSoundsForMe() {
        // The app-side name differs from the wire name; the reply is dispatched to the handler
        // registered for "toggleMuteMemeForMe".
        sendSimpleRequest("toggleMuteMemeForMe")

    }

    override suspend fun requestShowPrices() {
        // No handler is registered for "showPrices", so any reply with that action type is
        // dropped.
        sendSimpleRequest("showPrices")
    }

    /**
     * Returns the read-only view, so only this class can change the state.
     */
    override fun connectionStateFlow(): StateFlow<ConnectionState> {
        return soundboardsState
    }

    override suspend fun requestMuteSoundsForMeStateUpdate() {
        // No handler is registered for this action type; a reply carrying it is dropped.
        sendSimpleRequest("getMuteMemeForMeStatus")
    }

    override suspend fun stopAllSounds() {
        sendSimpleRequest("stopAllMemeSounds")
    }

    override suspend fun toggleMuteMicState() {
        sendSimpleRequest("toggleMuteMic")
    }

    override suspend fun setVoice(voiceId: String) {
        // Sent fire-and-forget; any confirmation comes back as a voice event frame through the
        // handler table.
        val request = SetVoiceRequest(nextRequestId()).apply {
            actionObject = SetVoiceRequest.ActionObject(voiceID = voiceId)
        }
        sendFireAndForgetRequest(request)

    }

    override suspend fun requestCurrentVoiceStateUpdate() {
        // The reply is dispatched to the handler registered under "getCurrentVoice".
        sendSimpleRequest("getCurrentVoice")
    }

    override suspend fun requestVoicesList() {
        // The list arrives asynchronously through the "getVoices" handler, not as a return value.
        sendSimpleRequest("getVoices")
    }

    override suspend fun requestNextFreeVoicesRoll() {
        // The remaining time is delivered to the handler keyed "getRotatoryVoicesRemainingTime".
        sendSimpleRequest("getRotatoryVoicesRemainingTime")
    }

    override suspend fun requestHearMyVoiceStateUpdate() {
        // No handler uses this exact action type; hear-myself state is handled only under the keys
        // registered in init.
        sendSimpleRequest("getHearMyselfStatus")
    }

    override suspend fun toggleBackgroundEffectsState() {
        sendSimpleRequest("toggleBackground")

    }


    override suspend fun toggleHearMyVoiceState() {
        sendSimpleRequest("toggleHearMyVoice")

    }

    override suspend fun toggleVoiceChangerState() {
        sendSimpleRequest("toggleVoiceChanger")
    }

    override suspend fun requestSoundboardsList() {
        // The list arrives through the "getAllSoundboard" handler.
        sendSimpleRequest("getAllSoundboard")
    }

    /**
     * Unlike registerClient, the whole actionObject of the reply is returned, not just its status.
     */
    override suspend fun registerPlugin(): VMAPIRegisterPluginResult {
        val request = RegisterPluginRequest(nextRequestId()).apply {
            actionObject = RegisterPluginRequest.ActionObject()
        }

        val response = try {
            withTimeoutOrNull(15000) {
                request.pluginVersion = "1.0.0"

                val response = sendPendingRequest(json.encodeToString(request), request.actionID)
                // We get the expected response now:
                val response1 = json.decodeFromString<RegisterPluginResponse?>(response)
                response1
            } ?: throw DesktopDatasourceException.TimeoutException() // As timeout has been reached, let caller know.
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(tag = "WS-DATA", message = "exception = $exception")
            when (exception) {
                is VMWebSocketException.ConnectionInInvalidState -> {
                    // We are not connected, client is in invalid state.
                    soundboardsFlow.value = ConnectionState.DISCONNECTED
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is VMWebSocketException -> {
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is DesktopDatasourceException -> {
                    throw exception // Propagate to caller.
                }

                is CancellationException -> throw exception
                else -> throw DesktopDatasourceException.UnknownException()
            }
        }
        return response.actionObject
    }

    override suspend fun requestUserIdUpdate() {
        // The reply is dispatched to the handler registered under "getUser".
        sendSimpleRequest("getUser")
    }

    override suspend fun setRandomVoice(randomMode: VMAPIVoiceRandomMode) {
        val request = SetRandomVoiceRequest(nextRequestId()).apply {
            actionObject = SetRandomVoiceRequest.ActionObject(randomMode)
        }

        sendFireAndForgetRequest(request)
    }

    /**
     * Same request type as getVoiceBitmaps, but it sets memeId instead of voiceID and decodes the
     * reply as GetMemeBitmapResponse.
     */
    override suspend fun getSoundBitmap(soundId: String): VMAPISoundBitmaps {
        val request = GetBitmapRequest(nextRequestId()).apply {
            actionObject = GetBitmapRequest.ActionObject(memeId = soundId)
        }
        val bitmaps = try {
            // Fire and handle the response
            withTimeoutOrNull(15000) {
                request.pluginVersion = "1.0.0"
                val response = sendPendingRequest(json.encodeToString(request), request.actionID)
                json.decodeFromString<GetMemeBitmapResponse?>(response)
            } ?: throw DesktopDatasourceException.TimeoutException() // As timeout has been reached, let caller know.
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(tag = "WS-DATA", message = "exception = $exception")
            when (exception) {
                is VMWebSocketException.ConnectionInInvalidState -> {
                    // We are not connected, client is in invalid state.
                    soundboardsFlow.value = ConnectionState.DISCONNECTED
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is VMWebSocketException -> {
                    throw DesktopDatasourceException.ConnectionSendException()
                }

                is DesktopDatasourceException -> {
                    throw exception // Propagate to caller.
                }

                is CancellationException -> throw exception
                else -> throw DesktopDatasourceException.UnknownException()
            }
        }
        return bitmaps.actionObject.result
    }

    /**
     * isKeyDown is forwarded as is, so a key press and its release are two separate requests.
     */
    override suspend fun playSound(fileName: String, isKeyDown: Boolean) {
        val request = PlayMemeRequest(nextRequestId()).apply {
            actionObject = PlayMemeRequest.ActionObject(fileName, isKeyDown = isKeyDown)
        }
        sendFireAndForgetRequest(request)
    }

    /**
     * Runs at construction, so the table is complete before connect can deliver any frame; each
     * handler object is built with this instance and bound through its invoke.
     */
    init {

        // Handlers for message received.
        handlers["hearMySelfEnabledEvent"] = EnableStateHandler(this)::invoke
        handlers["hearMySelfDisabledEvent"] = DisableStateHandler(this)::invoke
        handlers["toggleHearMyVoice"] = ToggleSettingStateHandler(this)::invoke

        handlers["voiceChangerEnabledEvent"] = SetActionHandlerEnabledTrue(this)::invoke
        handlers["voiceChangerDisabledEvent"] = SetActionHandlerEnabledFalse(this)::invoke
        handlers["toggleVoiceChanger"] = ToggleSettingSuspendHandler(this)::invoke

        handlers["backgroundEffectsEnabledEvent"] = SetFlagTrueHandler(this)::invoke
        handlers["backgroundEffectsDisabledEvent"] = SetFlagFalseHandler(this)::invoke
        handlers["toggleBackground"] = ToggleSettingValueHandler(this)::invoke

        handlers["muteMicrophoneEnabledEvent"] = SetSoundFlagTrueHandler(this)::invoke
        handlers["muteMicrophoneDisabledEvent"] = SetSoundFlagFalseHandler(this)::invoke
        handlers["toggleMuteMic"] = ToggleSettingSoundHandler(this)::invoke

        handlers["muteMemeForMeEnabledEvent"] = SetMicFlagTrueHandler(this)::invoke
        // The disabled event for this setting uses ToggleOffHandler, while its enabled event uses
        // SetMicFlagTrueHandler.
        handlers["muteMemeForMeDisabledEvent"] = ToggleOffHandler(this)::invoke
        handlers["toggleMuteMemeForMe"] = ToggleSettingHandler(this)::invoke

        handlers["badLanguageEnabledEvent"] = EnableFlagHandler(this)::invoke
        handlers["badLanguageDisabledEvent"] = DisableFlagHandler(this)::invoke

        // Generic License change messages
        handlers["licenseTypeChangedEvent"] = UserLicenseHandler(this)::invoke
        // Three license keys map to three distinct handler classes: a change event, a refresh
        // event and the direct reply.
        handlers["getUserLicenseEvent"] = UserLicenseRefreshHandler(this)::invoke
        handlers["getUserLicense"] = UserLicenseStateHandler(this)::invoke

        // Generic User information
        handlers["getUser"] = UserIdHandler(this)::invoke

        handlers["getRotatoryVoicesRemainingTime"] = RotatoryVoicesTimeHandler(this)::invoke
        handlers["voiceLoadedEvent"] = VoiceLoadedHandler(this)::invoke
        // Both the load event and the change event update the voice, each through its own handler
        // class.
        handlers["voiceChangedEvent"] = VoiceLoadedAltHandler(this)::invoke
        handlers["getCurrentVoice"] = CurrentVoiceHandler(this)::invoke
        handlers["getVoices"] = VoicesListHandler(this)::invoke
        handlers["getAllSoundboard"] = SoundboardListHandler(this)::invoke
    }

}
