/*
 * Turns the desktop auto-connect state stream into the connection dialog's UI state. The collector
 * started in init maps each auto-connect state onto a copy of the current dialog state, assigns
 * that copy, and sends lost-connection analytics for reconnects and failures. The job is cancelled
 * again in onCleared. The private extension properties at the bottom give the dialog's isLoading
 * and error fields the names used here, so each branch reads in auto-connect terms.
 */
package net.syravan.controller.presentation.viewmodel.connection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.desktop.autoconnect.AutoConnectToDesktopUseCase
import app.desktop.autoconnect.AutoConnectToDesktopUseCase.AutoConnectState
import connection.LoaderState
import connection.LoaderText
import connection.ConnectionDialogState
import connection.ConnectionError
import connection.DialogAction
import dagger.hilt.android.lifecycle.HiltViewModel
import app.flow.collectIn
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import errortracking.ClearErrorTypeAction
import errortracking.ErrorReportingHolder
import errortracking.SetErrorTypeAction
import ui.AnalyticsEvent

@HiltViewModel
class AutoConnectViewModel @Inject constructor(
    val autoConnectToDesktopUseCase: AutoConnectToDesktopUseCase,
    private val eventTracker: ErrorReportingHolder,
) : ViewModel() {
    /**
     * Starts in the loading, syncing state, so the loader is already showing before the first
     * auto-connect state arrives.
     */
    val uiState =
        MutableStateFlow(
            ConnectionDialogState(
                dialogAction = DialogAction.NAVIGATE,
                isLoading = true,
                status = LoaderText(LoaderState.SYNCING),
                error = null,
            ),
        )

    /**
     * Holds the collector started in init, so that onCleared can cancel it.
     */
    private var collectJob: Job? = null
    init {
        // Registers onAutoConnectStateChanged as the handler for every auto-connect state for as
        // long as viewModelScope is active.
        collectJob =
            autoConnectToDesktopUseCase.autoConnectStateFlow
                .collectIn(viewModelScope, ::onAutoConnectStateChanged)
    }

    /**
     * Auto-connect runs from the first time the grid shows; later calls leave it running as it is.
     */
    fun enableAutoConnect() {
        // Only a Disabled state triggers enabling; EnabledIdle, Connecting or any Failure leaves
        // the running attempt untouched.
        if (autoConnectToDesktopUseCase.autoConnectStateFlow.value == AutoConnectState.Disabled) {
            autoConnectToDesktopUseCase.enableAutoConnect()
        }
    }

    /**
     * Cancels the collector and drops the reference, so no further state reaches uiState after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        collectJob?.cancel()
        collectJob = null
    }

    /**
     * Builds the next dialog state from one auto-connect state. For example, Failure.WifiOff gives
     * isLoading = false and error = WIFI_OFF, and sends "Screen
     * Viewed_lost_connection_wifi_off_error".
     */
    private fun onAutoConnectStateChanged(autoConnectState: AutoConnectState) {
        // The branches change a copy, which is then assigned to uiState as a whole. A state that
        // matches no branch still assigns an unchanged copy.
        uiState.value.copy().apply {
            when {
                // Idle or disabled states hide the loader and clear any error that an earlier
                // failure left behind.
                autoConnectState == AutoConnectState.Disabled ||
                    autoConnectState == AutoConnectState.EnabledIdle -> {
                    shouldNavigateToScanQR = false
                    connectionError = null
                }

                // Only this branch sets isLoading to true. It also clears any earlier error, so a
                // retry after a failure shows the loader rather than the error.
                autoConnectState is AutoConnectState.Connecting -> {
                    // Step 3 on the first attempt, step 2 when reconnecting
                    status = LoaderText(if (autoConnectState.firstTime) LoaderState.SYNCING else LoaderState.RECONNECTING)
                    shouldNavigateToScanQR = true
                    connectionError = null
                    // A Connecting state that is not the first attempt counts as a lost
                    // connection. It is reported with ClearErrorTypeAction, because no error type
                    // is known yet.
                    if (!autoConnectState.firstTime) {
                        eventTracker.source?.sendEvent(
                            AnalyticsEvent("lost_connection", "Screen Viewed", ClearErrorTypeAction),
                            "Screen Viewed_lost_connection",
                        )
                    }
                }

                // Each failure branch hides the loader and hands the copy, not uiState.value, to
                // showConnectionError so the error lands in the state being assigned.
                autoConnectState == AutoConnectState.Failure.WifiOff -> {
                    shouldNavigateToScanQR = false
                    showConnectionError(ConnectionError.WIFI_OFF, this)
                }

                autoConnectState == AutoConnectState.Failure.NetworkMismatch -> {
                    shouldNavigateToScanQR = false
                    showConnectionError(ConnectionError.NETWORK_MISSMATCH, this)
                }

                // Unknown and CannotConnect share the generic error and the "reconnection_failure"
                // analytics value.
                autoConnectState == AutoConnectState.Failure.Unknown ||
                    autoConnectState == AutoConnectState.Failure.CannotConnect -> {
                    shouldNavigateToScanQR = false
                    showConnectionError(ConnectionError.GENERIC_ERROR, this)
                }
            }
        }.also { uiState.value = it }
    }

    /**
     * Sets the error on the given state and reports it. Any event is skipped when
     * eventTracker.source is null.
     */
    private fun showConnectionError(error: ConnectionError, state: ConnectionDialogState) {
        state.connectionError = error

        // This is a when expression with no else, so adding a ConnectionError constant stops
        // compilation until it gets its own analytics value here.
        val value = when (error) {
            ConnectionError.WIFI_OFF -> "wifi_off_error"
            ConnectionError.NETWORK_MISSMATCH -> "network_mismatch_error"
            ConnectionError.GENERIC_ERROR -> "reconnection_failure"
        }

        // The second argument adds the error value as a suffix to the same base key used for the
        // reconnect event. This keeps one key per error type.
        eventTracker.source?.sendEvent(
            AnalyticsEvent("lost_connection", "Screen Viewed", SetErrorTypeAction(value)),
            "Screen Viewed_lost_connection_$value",
        )
    }

    companion object
}

/** The loader shows while a connection is being made, the screen falling back to scanning a code. */
private var ConnectionDialogState.shouldNavigateToScanQR: Boolean
    get() = isLoading
    set(value) { isLoading = value }

/**
 * Maps the dialog's error field. Writing null clears the error shown by the dialog.
 */
private var ConnectionDialogState.connectionError: ConnectionError?
    get() = error
    set(value) { error = value }
