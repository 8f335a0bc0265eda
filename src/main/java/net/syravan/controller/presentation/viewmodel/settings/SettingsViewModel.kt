package net.syravan.controller.presentation.viewmodel.settings

import androidx.appcompat.widget.m_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import connection.ConnectionStatus
import connection.SettingsViewState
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
    private val eventTracker: MenuOptionTracker,
) : ViewModel() {

    // Desktop connection state mapped to the status shown on the screen
    val connectionState = m_2(
        SettingsViewState(
            getDesktopConnectionStateUseCase
                .getState()
                .mapToState(scope = viewModelScope) { connectionState ->
                    when (connectionState) {
                        // Only Streaming counts as connected; a connection still being set up
                        // shows as connecting.
                        ConnectionState.Connecting -> ConnectionStatus.CONNECTING
                        ConnectionState.Streaming -> ConnectionStatus.CONNECTED
                        // Idle and Setup both show as not connected.
                        ConnectionState.Idle,
                        ConnectionState.Setup -> ConnectionStatus.NOT_CONNECTED
                    }
                }
        )
    )

    /**
     * Starts true; being atomic, it can be checked and cleared in one step from any thread.
     */
    var isFirstLaunch: AtomicBoolean = AtomicBoolean(true)
}
