/*
 * Holds the general settings screen state (sleep mode, vibration on tap and whether the disconnect
 * alert is shown) and turns each SettingsEvent into a new state through reduce. The initial state
 * is read from stored parameters. Each event may persist a setting, send an analytics event or
 * navigate, and some do several of these. Disconnecting takes several events in turn: Loading
 * shows the alert, then Success clears the saved connection and disconnects, while Failure just
 * hides the alert.
 */
package net.syravan.controller.presentation.viewmodel.settings

import app.desktop.autoconnect.DisconnectFromVMDesktopUseCase
import app.parameters.viewmodel.ParametersViewModel
import base.ActionDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import app.settings.state.GeneralSettingsViewState
import ui.settings.AnalyticsHolder
import ui.settings.DisabledValueUpdate
import ui.settings.EmptyMapUpdate
import ui.settings.EnabledValueUpdate
import ui.settings.NoOpMapUpdate
import ui.settings.SettingsAction
import ui.settings.SettingsEvent
import ui.AnalyticsEvent
import app.startup2.AnalyticsModule
import app.startup2.PlatformStarter
import app.startup2.SettingsModule
import app.startup2.StorageModule

class GeneralSettingsViewModel internal constructor(
    getVibrationOnTapUseCase: SettingsModule,
    private val setVibrationOnTapUseCase: StorageModule,
    getSleepModeUseCase: AnalyticsModule,
    private val setSleepModeUseCase: PlatformStarter,
    private val disconnectFromVMDesktopUseCase: DisconnectFromVMDesktopUseCase,
    private val clearDesktopConnectionParametersUseCase: ParametersViewModel,
    private val eventTracker: AnalyticsHolder
) : ActionDispatcher<GeneralSettingsViewState, SettingsEvent, SettingsAction>() {

    /**
     * Stored values can be null, so sleep mode falls back to false and vibration on tap to true.
     */
    override val state = MutableStateFlow(
        GeneralSettingsViewState(
            sleepMode = getSleepModeUseCase.parameterDataSource.getSleepMode() ?: false,
            vibrationOnTap = getVibrationOnTapUseCase.parameterDataSource.getVibrationOnTap() ?: true,
            showDisconnectFromSyravanAlert = false,
        )
    )

    override suspend fun reduce(
        action: SettingsEvent,
        viewState: GeneralSettingsViewState
    ): GeneralSettingsViewState {
        // Every branch assigns fields on this copy and the copy is returned, so the viewState
        // passed in keeps its own field values.
        val newState = viewState.copy()

        when (action) {
            is SettingsEvent.Idle -> {
                navigate(SettingsAction.TextAction("SETTINGS"))
            }

            is SettingsEvent.Loading -> {
                // Show the disconnect alert
                newState.showDisconnectFromSyravanAlert = true
                eventTracker.tracker.sendEvent(
                    AnalyticsEvent(null, "Disconnect Button Clicked", EmptyMapUpdate),
                    "settings_Disconnect Button Clicked"
                )
            }

            is SettingsEvent.Success -> {
                // Success runs the full disconnect sequence, which also hides the alert and
                // navigates away.
                onDisconnectFromVMDialogDisconnect(newState)
            }

            is SettingsEvent.Failure -> {
                newState.showDisconnectFromSyravanAlert = false
            }

            is SettingsEvent.Disabled -> {
                val isEnabled = action.disabled
                // Sleep mode is written both to the stored parameters (which seed the initial
                // state next time) and to the platform module.
                setSleepModeUseCase.parameterDataSource.setSleepMode(isEnabled)
                setSleepModeUseCase.platformModule.setSleepMode(isEnabled)
                newState.sleepMode = isEnabled

                eventTracker.tracker.sendEvent(
                    AnalyticsEvent(null, "Sleep Mode Switch Clicked", (EnabledValueUpdate(isEnabled))),
                    "settings_Sleep Mode Switch Clicked"
                )
            }

            is SettingsEvent.Enabled -> {
                val isEnabled = action.enabled
                // Unlike sleep mode, vibration is only stored and makes no platform call.
                setVibrationOnTapUseCase.parameterDataSource.setVibrationOnTap(isEnabled)
                newState.vibrationOnTap = isEnabled

                eventTracker.tracker.sendEvent(
                    AnalyticsEvent(null, "Vibration Switch Clicked", (DisabledValueUpdate(isEnabled))),
                    "settings_Vibration Switch Clicked"
                )
            }

            // Changes no state and only reports that the screen was viewed.
            SettingsEvent.Cancelled -> {
                eventTracker.tracker.sendEvent(
                    AnalyticsEvent("general_settings", "Screen Viewed", NoOpMapUpdate),
                    "Screen Viewed_general_settings"
                )
            }
        }
        return newState
    }

    private suspend fun onDisconnectFromVMDialogDisconnect(
        newState: GeneralSettingsViewState
    ) {
        // Runs in order: the saved desktop connection parameters are cleared, then the suspend
        // disconnect completes, and only then is the alert hidden and the CONNECT_WITH_VM route
        // requested.
        clearDesktopConnectionParametersUseCase.parametersRepository.clearParameters()
        disconnectFromVMDesktopUseCase.execute()
        newState.showDisconnectFromSyravanAlert = false
        navigate(SettingsAction.TextAction("CONNECT_WITH_VM"))
    }
}
