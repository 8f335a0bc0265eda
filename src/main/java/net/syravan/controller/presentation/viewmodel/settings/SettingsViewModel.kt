/*
 * Exposes the desktop connection state as the status shown on the settings screen, mapped inside
 * viewModelScope so the mapping lives as long as this ViewModel. It also carries the analytics
 * tracker and a first-launch flag for the screen to use.
 */
package net.syravan.controller.presentation.viewmodel.settings

import ui.settings.SettingsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import connectionstatus.ConnectionStatus
import connection.ConnectionViewState as SettingsViewState
import app.desktop.autoconnect.GetStateUseCase
import connection.ConnectionState
import app.flow.mapToState
import java.util.concurrent.atomic.AtomicBoolean
import ui.settings.MenuOptionTracker

/**
 * The ViewModel of the settings screen.
 */
class SettingsViewModel(
    getDesktopConnectionStateUseCase: GetStateUseCase,
    val analytics: MenuOptionTracker,
) : ViewModel() {

    // Desktop connection state mapped to the status shown on the screen
    val state = SettingsState(
        SettingsViewState(
            getDesktopConnectionStateUseCase
                .state
                .mapToState(scope = viewModelScope) { connectionState ->
                    when (connectionState) {
                        // A connection in progress is shown as reconnecting, and DISCONNECTING is
                        // grouped with DISCONNECTED, so the screen sees only three statuses.
                        ConnectionState.CONNECTING -> ConnectionStatus.RECONNECTING
                        ConnectionState.CONNECTED -> ConnectionStatus.CONNECTED
                        ConnectionState.DISCONNECTED,
                        ConnectionState.DISCONNECTING -> ConnectionStatus.DISCONNECTED
                    }
                }
        )
    )

    /**
     * Starts true, and because it is atomic a caller can read and clear it in one step, for
     * example with getAndSet(false).
     */
    var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)
}
