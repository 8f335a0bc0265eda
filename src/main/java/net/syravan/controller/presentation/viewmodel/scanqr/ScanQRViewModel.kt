/*
 * Turns each ScanQRState action into a new ScanViewState, driving the QR scan screen: connection
 * and error dialogs, the help modal, the connection-info dialog and analytics events. A scanned
 * code enters through InvalidCode, goes to processScannedCode and is handed to a background
 * pipeline. The pipeline's outcome comes back as Connected or Failed, which reduce routes to
 * onDesktopConnected or to error handling. Three pieces of mutable state outlive a single reduce
 * call: the scanInProgress gate, which lets only one scan run at a time; lastScannedCode, which
 * Retrying reuses; and version, which is attached to error logs.
 */
package net.syravan.controller.presentation.viewmodel.scanqr

import ui.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import base.ActionDispatcher
import connection.check.CheckConnectionUseCase
import connection.check.CheckWifiEnabledUseCase
import connection.check.GetReachableIpUseCase
import connection.ConnectionDialogState
import connection.ConnectionError
import connection.DialogAction
import app.desktop.autoconnect.ConnectToVMDesktopUseCase
import app.desktop.autoconnect.UseCaseDependencies
import app.devtools.DesktopActionViewModel
import app.devtools.ParametersActionViewModel
import app.devtools.PlatformViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import connection.LoaderText
import connection.LoaderState
import logging.AppLogHolder
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.domain.model.QRConnectionParameters
import net.syravan.controller.domain.usecases.desktop.code.DecodeDesktopConnectionQRUseCase
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress
import org.json.JSONArray
import org.json.JSONObject
import app.parameters.viewmodel.ParametersSettingsViewModel
import app.params.PrimaryParams
import app.params.SecondaryParams
import app.scanqr.DevMockState
import app.scanqr.OnboardingExitTracker
import app.scanqr.ScanQRState
import url.HandleUrlUseCase
import viewstate.ScanViewState
import java.util.concurrent.atomic.AtomicBoolean
import app.scanqr.qrCodeScanned
import errortracking.SetErrorTypeAction
import app.scanqr.buttonClickMapper
import kotlin.jvm.internal.Ref

/**
 * Dependencies are reached through their properties (repository, analytics, provider,
 * platformModule) rather than called directly. isRunningOnEmulatorUseCase is a plain constructor
 * parameter and is read once, for the initial preview flag.
 */
class ScanQRViewModel constructor(
    internal val decodeQRUseCase: DecodeDesktopConnectionQRUseCase,
    internal val checkWifiEnabledUseCase: CheckWifiEnabledUseCase,
    internal val getReachableIPUseCase: GetReachableIpUseCase,
    internal val checkDesktopConnectionUseCase: CheckConnectionUseCase,
    private val setDesktopConnectionParametersUseCase: ParametersSettingsViewModel,
    internal val setMockDatasourceEnabledUseCase: DesktopActionViewModel,
    internal val setMockDatasourceEnabledParameterUseCase: ParametersActionViewModel,
    isRunningOnEmulatorUseCase: PlatformViewModel,
    private val getConnectionInfoHasBeenShownUseCase: PrimaryParams,
    private val setConnectionInfoHasBeenShownUseCase: SecondaryParams,
    private val sendConnectionErrorLogUseCase: UseCaseDependencies,
    internal val getLocalInterfacesUseCase: ConnectToVMDesktopUseCase,
    private val eventTracker: OnboardingExitTracker,
    private val handleUrlUseCase: HandleUrlUseCase,
) : ActionDispatcher<ScanViewState, ScanQRState, DevMockState>() {

    /**
     * Camera preview starts off on an emulator. The connection dialog starts dismissed and not
     * loading, with CONNECTING text and no error.
     */
    override val state = MutableStateFlow(
        ScanViewState(
            isPreviewEnabled = !isRunningOnEmulatorUseCase.platformModule.isEmulator(),
            isDialogShowing = false,
            hasBeenScanned = false,
            connectionViewState = ConnectionDialogState(DialogAction.DISMISS, false, LoaderText(LoaderState.CONNECTING), null),
            isConnectionInfoDialogShowing = false,
            isHelpModalShowing = false,
        )
    )

    /**
     * Stays empty until an AppVersion action sets it. The Failed branch passes whatever value it
     * holds at that moment to the error log.
     */
    private var version = ""

    /**
     * Used as analytics event names and as prefixes of their tracking keys, for example
     * "scan_error" in "scan_error_scan_qr_QR".
     */
    companion object {
        const val SCAN_START_EVENT = "scan_started"
        const val SCAN_SUCCESS_EVENT = "scan_success"
        const val SCAN_ERROR_EVENT = "scan_error"
    }

    /**
     * Set only when a scan actually starts. If it is still null, Retrying does nothing after the
     * reset.
     */
    private var lastScannedCode: String? = null

    /**
     * Claimed by compareAndSet in processScannedCode. It is released by resetState, Completed,
     * Resumed and showScanError. While it is set, newly scanned codes are dropped.
     */
    internal val scanInProgress = AtomicBoolean(false)

    /**
     * Clears both conditions processScannedCode checks, the gate and the stored error, so the next
     * code can start a scan. The error is cleared in place on the given state.
     */
    private fun resetState(state: ScanViewState) {
        scanInProgress.set(false)
        state.connectionViewState.error = null
    }

    /**
     * Resetting first matters: otherwise the gate or the stored error would make
     * processScannedCode ignore the repeated code.
     */
    private suspend fun connectionDialogRetry(state: ScanViewState) {
        resetState(state)
        lastScannedCode?.let { code ->
            processScannedCode(state, code)
        }
    }

    /**
     * Works on a copy of the incoming state. In-place writes below, to isLoading, error and
     * isDialogShowing, land on that copy, which is what gets returned.
     */
    override suspend fun reduce(
        action: ScanQRState,
        state: ScanViewState,
    ): ScanViewState {
        // The connection state is copied too, with status rebuilt as a new LoaderText from its
        // current loader state.
        var newState = state.copy(
            isPreviewEnabled = state.isPreviewEnabled,
            isDialogShowing = state.isDialogShowing,
            hasBeenScanned = state.hasBeenScanned,
            connectionViewState = state.connectionViewState.copy(
                status = LoaderText(state.connectionViewState.status.state),
            ),
            isConnectionInfoDialogShowing = state.isConnectionInfoDialogShowing,
            isHelpModalShowing = state.isHelpModalShowing,
        )
        when (action) {
            ScanQRState.Cancelled -> {
                resetState(newState)
            }

            // Dismissed opens the help modal and records a firewall-help click followed by a help
            // screen view.
            ScanQRState.Dismissed -> {
                resetState(newState)
                eventTracker.analytics.sendEvent(AnalyticsEvent("scan_qr", "CTA Firewall Help Clicked"))
                newState = newState.copy(isHelpModalShowing = true)
                eventTracker.analytics.sendEvent(AnalyticsEvent("help", "Screen Viewed"), "Screen Viewed_help")
            }

            ScanQRState.Retrying -> {
                connectionDialogRetry(newState)
            }

            ScanQRState.Loading -> {
                newState = newState.copy(isDialogShowing = false)
            }

            // Hides the dialog and clears the URL handler's repository.
            ScanQRState.Connecting -> {
                newState = newState.copy(isDialogShowing = false)
                handleUrlUseCase.repository.clear()
            }

            ScanQRState.Idle -> {
                newState = newState.copy(hasBeenScanned = false)
            }

            ScanQRState.Verifying -> {
                showScanError(newState)
            }

            // Releases the gate and marks the code as scanned. hasBeenScanned is only set here and
            // only cleared by Idle.
            ScanQRState.Completed -> {
                scanInProgress.set(false)
                if (!newState.hasBeenScanned) {
                    newState = newState.copy(hasBeenScanned = true)
                }
            }

            ScanQRState.Scanning -> {
                newState = newState.copy(isDialogShowing = true)
            }

            // Each resume releases the gate and logs a screen view. When the info-dialog flag is
            // null or false, the flag is stored as true and Stopped is dispatched, which opens the
            // connection-info dialog. Later resumes then skip it.
            ScanQRState.Resumed -> {
                scanInProgress.set(false)
                val isConnectionInfoShown = getConnectionInfoHasBeenShownUseCase.repository.getConnectionInfoDialogHasBeenShown()
                eventTracker.analytics.sendEvent(AnalyticsEvent("scan_qr", "Screen Viewed") {}, "Screen Viewed_scan_qr")
                if (isConnectionInfoShown != true) {
                    setConnectionInfoHasBeenShownUseCase.repository.setConnectionInfoDialogHasBeenShown(true)
                    dispatch(ScanQRState.Stopped)
                }
            }

            is ScanQRState.InvalidCode -> {
                // The code carried by this action is what starts a scan attempt.
                processScannedCode(newState, action.code)
            }

            is ScanQRState.Unknown -> {
                // Evaluating null!! throws a NullPointerException, which the catch below handles.
                // Unknown therefore prints a stack trace and shows the dialog.
                try {
                    null!!
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    newState = newState.copy(isDialogShowing = true)
                }
            }

            // No code to decode: fails as a code the decoder can't read does.
            ScanQRState.Paused -> dispatch(ScanQRState.Failed(true, null, null, emptySet()))

            is ScanQRState.Connected -> {
                // Stops the loader before the connection parameters are stored and navigation
                // happens.
                newState.connectionViewState.isLoading = false
                onDesktopConnected(action.params)
            }

            is ScanQRState.Failed -> {
                // Retryable failures only show the generic scan error dialog. Otherwise reason
                // must be non-null, because the !! below throws on null. Error analytics fire only
                // when the reason differs from the stored error. For example, WIFI_OFF twice sends
                // one pair of events, and a following NETWORK_MISSMATCH sends a new pair. The log
                // write further down still runs on every non-retryable failure.
                newState.connectionViewState.isLoading = false
                if (action.retryable) {
                    showScanError(newState)
                } else {
                    val errorType = action.reason!!
                    if (newState.connectionViewState.error != errorType) {
                        newState.connectionViewState.error = errorType
                        // Used as an expression, so it must cover every ConnectionError value.
                        // WIFI_OFF yields the key "Screen Viewed_scan_qr_wifi_off_error".
                        val errorScreen = when (errorType) {
                            ConnectionError.WIFI_OFF -> "wifi_off_error"
                            ConnectionError.NETWORK_MISSMATCH -> "network_mismatch_error"
                            ConnectionError.GENERIC_ERROR -> "generic_error"
                        }
                        eventTracker.analytics.sendEvent(
                            AnalyticsEvent("scan_qr", "Screen Viewed", SetErrorTypeAction(errorScreen)),
                            "Screen Viewed_scan_qr_$errorScreen"
                        )
                        eventTracker.analytics.sendEvent(
                            AnalyticsEvent(null, SCAN_ERROR_EVENT, SetErrorTypeAction(errorScreen)),
                            "scan_error_scan_qr_$errorScreen",
                            false
                        )
                    }
                    // Parameters and interfaces are encoded with kotlinx Json and re-parsed into
                    // org.json objects. This happens before the cloud-functions check, so it runs
                    // even when nothing is written.
                    val connectionParametersJson =
                        JSONObject(Json.encodeToString<QRConnectionParameters?>(action.connectionParameters))
                    val interfacesJson =
                        JSONArray(Json.encodeToString<Set<InterfaceAddress>>(action.localNetworkInterface))
                    val errorName = errorType.name
                    // A null provider or disabled cloud functions means no error log is written.
                    if (sendConnectionErrorLogUseCase.provider?.isCloudFunctionsEnabled() == true) {
                        sendConnectionErrorLogUseCase.repository.write(
                            connectionParametersJson,
                            interfacesJson,
                            errorName,
                            version
                        )
                    }
                }
            }

            ScanQRState.Stopped -> {
                newState = newState.copy(isConnectionInfoDialogShowing = true)
            }

            is ScanQRState.Empty -> {
                newState = newState.copy(isConnectionInfoDialogShowing = false)
            }

            ScanQRState.Searching -> {
                eventTracker.analytics.sendEvent(AnalyticsEvent("scan_qr", "CTA Help Support Clicked"))
                newState = newState.copy(isHelpModalShowing = true)
                eventTracker.analytics.sendEvent(AnalyticsEvent("help", "Screen Viewed"), "Screen Viewed_help")
            }

            ScanQRState.Timeout -> {
                eventTracker.analytics.sendEvent(AnalyticsEvent("help", "CTA Firewall Help Clicked"))
            }

            ScanQRState.Starting -> {
                eventTracker.analytics.sendEvent(AnalyticsEvent("help", "CTA Contact Support Clicked"))
            }

            ScanQRState.Ready -> {
                newState = newState.copy(isHelpModalShowing = false)
            }

            is ScanQRState.Step -> {
                // No event is sent when the step has no screen name. Step 0 maps to "got_it" and
                // step 1 to "scan". Any other step returns newState early, which gives the same
                // state the normal path would return.
                val screenName = eventTracker.screenName(action.step)
                if (screenName != null) {
                    val button = when (action.step) {
                        0 -> "got_it"
                        1 -> "scan"
                        else -> return newState
                    }
                    eventTracker.analytics.sendEvent(
                        AnalyticsEvent(screenName, "CTA Onboarding Clicked", buttonClickMapper(button))
                    )
                }
            }

            is ScanQRState.Count -> {
                // Records a view of whichever screen this count maps to, keyed as "Screen Viewed_"
                // plus that name.
                val screenName = eventTracker.screenName(action.count)
                if (screenName != null) {
                    eventTracker.analytics.sendEvent(
                        AnalyticsEvent(screenName, "Screen Viewed") {},
                        "Screen Viewed_$screenName"
                    )
                }
            }

            is ScanQRState.Progress -> eventTracker.trackExit(action.percent, true)
            is ScanQRState.Attempt -> eventTracker.trackExit(action.attempt, false)
            is ScanQRState.AppVersion -> version = action.version
        }
        return newState
    }

    /**
     * Stores the parameters first, then navigates to DevMockIdle, then sends the success event
     * under the key "scan_success_scan_qr".
     */
    internal fun onDesktopConnected(params: DesktopConnectionParameters) {
        setDesktopConnectionParametersUseCase.parametersRepository.setParameters(params)
        navigate(DevMockState.DevMockIdle)
        eventTracker.analytics.sendEvent(AnalyticsEvent(null, SCAN_SUCCESS_EVENT), "scan_success_scan_qr", false)
    }

    /**
     * compareAndSet lets one caller claim the gate at a time. If an error is already stored, the
     * code is dropped and the gate stays claimed. Later codes are then also dropped until
     * Cancelled, Dismissed, Retrying, Completed, Resumed or a scan error releases it.
     */
    private suspend fun processScannedCode(state: ScanViewState, code: String) {
        if (scanInProgress.compareAndSet(false, true)) {
            if (state.connectionViewState.error == null) {
                AppLogHolder.logger?.logWarning("ScanQRScreenViewModel", "onQRCodeScanned(code = $code)")
                eventTracker.analytics.sendEvent(AnalyticsEvent(null, SCAN_START_EVENT), "scan_started_scan_qr", false)
                lastScannedCode = code
                // Turns the loader on for the given state. When called from reduce, that is the
                // copy reduce returns.
                state.connectionViewState.isLoading = true
                // The pipeline decodes, checks the Wi-Fi and the network, tests the connection and
                // dispatches Connected or Failed.
                viewModelScope.launch {
                    // Runs in viewModelScope, outside reduce, so reduce returns with the loader on
                    // before any result arrives.
                    qrCodeScanned(this@ScanQRViewModel, Ref.ObjectRef(), code)
                }
            }
        }
    }

    /**
     * Always releases the gate. The dialog and its two events fire only when the dialog is hidden,
     * so repeated errors while it is open send nothing new.
     */
    private fun showScanError(state: ScanViewState) {
        scanInProgress.set(false)
        if (!state.isDialogShowing) {
            state.isDialogShowing = true
            eventTracker.analytics.sendEvent(AnalyticsEvent("scan_qr", "Screen Viewed") {}, "Screen Viewed_scan_qr_QR")
            eventTracker.analytics.sendEvent(AnalyticsEvent(null, SCAN_ERROR_EVENT) {}, "scan_error_scan_qr_QR", false)
        }
    }
}
