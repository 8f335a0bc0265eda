/*
 * Connects to the desktop automatically while auto-connect is on and the app is in the foreground,
 * and disconnects when the app moves to the background. Each change of the desktop link state or
 * the foreground state launches a coroutine that calls tryConnect or tryDisconnect. tryConnect
 * checks a series of guards under a mutex and then runs connect, which reports its progress
 * through autoConnectState. A failure leaves that state in a Failure case, and later triggers are
 * ignored until retryConnection sets it back to EnabledIdle.
 */
package app.desktop.autoconnect

import connection.check.CheckWifiEnabledUseCase
import connection.check.GetReachableIpUseCase
import app.desktop.repository.DesktopDatasource
import foreground.AppStateSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogHolder
import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import connection.ConnectionState
import net.syravan.controller.domain.usecases.desktop.connection.test.TestConnectionUseCaseException
import app.parameters.viewmodel.ParametersStateViewModel
import base.BaseUseCase

/**
 * Nothing happens until enableAutoConnect is called: before that autoConnectEnabled is false, and
 * both tryConnect and tryDisconnect return at once.
 */
class AutoConnectToDesktopUseCase(
    private val repository: DesktopDatasource,
    private val disconnector: DisconnectFromVMDesktopUseCase,
    private val connectionParamsSource: ParametersStateViewModel,
    getStateUseCase: GetStateUseCase,
    private val connectUseCase: CheckWifiEnabledUseCase,
    private val featureSyncUseCase: GetReachableIpUseCase,
    appStateSource: AppStateSource,
) : BaseUseCase() {

    /**
     * Besides being collected, this is read through .value inside the guards and in connect, so
     * they see the latest link state rather than the value that triggered the check.
     */
    private val desktopConnectionState = getStateUseCase.state
    private val appForegroundState = appStateSource.repository.foregroundState()
    var autoConnectEnabled = false
    /**
     * On success the state goes EnabledIdle, then Connecting, then back to EnabledIdle; on error
     * it goes from EnabledIdle to one of the Failure cases.
     */
    val autoConnectState = MutableStateFlow<AutoConnectState>(
        AutoConnectState.Disabled
    )
    val autoConnectStateFlow: StateFlow<AutoConnectState> = autoConnectState
    /**
     * Cleared in connect's finally block whether the attempt succeeds or fails, so only the first
     * attempt that reaches connect reports Connecting(firstTime = true).
     */
    private var firstTime = true
    private val connectLock = Mutex()

    private var connectJob: Deferred<*>? = null
    private var retryJob: Deferred<*>? = null

    companion object {
        private const val MY_TAG = "AutoConnectToDesktopUseCase"
    }

    /**
     * Enables auto-connect and starts both collectors, which run until the scope is cancelled. A
     * StateFlow hands its current value to a new collector first, so each source triggers a check
     * at once.
     */
    fun enableAutoConnect() {
        autoConnectEnabled = true
        autoConnectState.value = AutoConnectState.EnabledIdle
        scope.launch(context) {
            desktopConnectionState.collect {
                onConnectionStatusChange(it)
            }
        }

        scope.launch(context) {
            appForegroundState.collect {
                onAppForegroundStateChange(it)
            }
        }
    }

    private fun onConnectionStatusChange(state: ConnectionState) {
        AppLogHolder.logger?.logWarning(MY_TAG, "onConnectionStatusChange(state = $state)")
        // Each change gets its own coroutine, so the collector keeps receiving values while an
        // earlier attempt holds the lock.
        scope.launch(context) {
            tryConnect()
        }
    }

    private fun onAppForegroundStateChange(onForeground: Boolean) {
        AppLogHolder.logger?.logWarning(MY_TAG, "onAppForegroundStateChange(onForeground = $onForeground)")
        scope.launch(context) {
            if (onForeground) {
                tryConnect()
            } else {
                tryDisconnect()
            }
        }
    }

    fun retryConnection() {
        scope.launch(context) {
            // Without this reset tryConnect would ignore the call, because it only proceeds from
            // EnabledIdle. For example, Failure.WifiOff becomes EnabledIdle and a new attempt
            // runs.
            if (autoConnectState.value is AutoConnectState.Failure) {
                autoConnectState.value = AutoConnectState.EnabledIdle
            }
            tryConnect()
        }
    }

    /**
     * This path takes neither connectLock nor any autoConnectState check, so going to the
     * background disconnects even during an attempt or after a failure.
     */
    private suspend fun tryDisconnect() {
        AppLogHolder.logger?.logWarning(MY_TAG, "tryDisconnect()")
        if (!autoConnectEnabled) {
            AppLogHolder.logger?.logWarning(MY_TAG, "tryDisconnect() -> Ignored due to autoConnectEnabled = $autoConnectEnabled")
            return
        }
        disconnector.execute()
    }

    private suspend fun tryConnect() {
        // One attempt at a time: both sources trigger one as auto-connect starts, and a trigger
        // that comes during an attempt is checked once the attempt is over.
        connectLock.withLock {
            if (!autoConnectEnabled) {
                AppLogHolder.logger?.logWarning(
                    MY_TAG,
                    "tryConnect() -> Ignored due to autoConnectEnabled = $autoConnectEnabled"
                )
                return
            }
            // This blocks a new attempt while one is Connecting and after any Failure.
            if (autoConnectState.value != AutoConnectState.EnabledIdle) {
                AppLogHolder.logger?.logWarning(
                    MY_TAG,
                    "tryConnect() -> Ignored due to autoConnectState = ${autoConnectState.value} (!= EnabledIdle)"
                )
                return
            }
            // A link that is already opening or closing is left alone. When it finishes, it emits
            // a new state, which triggers another check.
            if (desktopConnectionState.value == ConnectionState.CONNECTING || desktopConnectionState.value == ConnectionState.DISCONNECTING) {
                AppLogHolder.logger?.logWarning(
                    MY_TAG,
                    "tryConnect() -> Ignored due to desktopConnectionState = ${desktopConnectionState.value}"
                )
                return
            }
            if (!appForegroundState.value) {
                AppLogHolder.logger?.logWarning(
                    MY_TAG,
                    "tryConnect() -> Ignored due to appForegroundState = false"
                )
                return
            }
            connect()
        }
    }

    /**
     * One connection attempt with the saved parameters, past the guards of tryConnect; a retry
     * from a failure starts here.
     */
    suspend fun connect() {
        // Init communication with the app
        AppLogHolder.logger?.logWarning(MY_TAG, "tryConnect()")
        try {
            val connectionParams = connectionParamsSource.parametersRepository.getParameters()!!
            // Wi-Fi and reachability are checked before the state moves to Connecting. A failure
            // here therefore goes straight from EnabledIdle to a Failure case.
            connectUseCase.checkWifi()
            val ip = setOf(connectionParams.ipAddress)
            featureSyncUseCase.getReachableIp(ip)
            autoConnectState.value = AutoConnectState.Connecting(firstTime = firstTime)
            // From DISCONNECTED, the link is opened and the protocol initialized again. From
            // CONNECTED, the protocol is initialized only if it has not been yet. Other
            // states were filtered out above.
            when (desktopConnectionState.value) {
                ConnectionState.DISCONNECTED -> {
                    repository.connect(connectionParams)
                    repository.initProtocol(true)
                }
                ConnectionState.CONNECTED -> repository.initProtocol(false)
                else -> {}
            }
            // Returning to EnabledIdle lets later triggers run again; with the link already
            // CONNECTED, such an attempt only calls initProtocol(false).
            autoConnectState.value = AutoConnectState.EnabledIdle
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled scope stops the coroutine instead of
            // being recorded as Failure.Unknown.
            throw e
        } catch (e: Exception) {
            AppLogHolder.logger?.logWarning(MY_TAG, "tryConnect() -> Exception = $e")
            // The failure case is chosen by exception type. For example, a FetchDataTimeout while
            // initializing the protocol is shown as CannotConnect, and any exception not listed
            // becomes Unknown.
            autoConnectState.value = when (e) {
                is TestConnectionUseCaseException.WifiOff -> AutoConnectState.Failure.WifiOff
                is TestConnectionUseCaseException.NetworkMismatch -> AutoConnectState.Failure.NetworkMismatch
                is TestConnectionUseCaseException.ConnectionError -> AutoConnectState.Failure.CannotConnect
                is DesktopDatasourceException.InitProtocolException.FetchDataTimeout -> AutoConnectState.Failure.CannotConnect
                is DesktopDatasourceException.ConnectException.CannotConnect -> AutoConnectState.Failure.CannotConnect
                else -> AutoConnectState.Failure.Unknown
            }
        } finally {
            firstTime = false
        }
    }

    /**
     * The equality check against EnabledIdle in tryConnect works because EnabledIdle is a single
     * object.
     */
    sealed class AutoConnectState {
        object Disabled : AutoConnectState()
        object EnabledIdle : AutoConnectState()
        /**
         * firstTime is copied from the field when the attempt starts, so later changes to the
         * field do not alter an emitted state.
         */
        data class Connecting(val firstTime: Boolean) : AutoConnectState()
        sealed class Failure : AutoConnectState() {
            object WifiOff : Failure()
            object NetworkMismatch : Failure()
            object CannotConnect : Failure()
            object Unknown : Failure()
        }
    }
}
