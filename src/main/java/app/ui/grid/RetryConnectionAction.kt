/*
 * Retries the desktop auto-connect when a connection dialog action fires, but only if auto-connect
 * is enabled and the current state is Failure; otherwise it logs why the retry was skipped. The
 * check and the state change happen under a lock on the use case object. The connect call then
 * runs in the use case's own scope and context.
 */
package app.ui.grid

import app.desktop.autoconnect.AutoConnectToDesktopUseCase.AutoConnectState
import connection.ConnectionError
import connection.DialogAction
import kotlinx.coroutines.launch
import logging.AppLogHolder
import net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier")
public class RetryConnectionAction(
    private val viewModel: AutoConnectViewModel,
) : Function2<DialogAction, ConnectionError, Unit> {
    public override operator fun invoke(
        action: DialogAction,
        error: ConnectionError,
    ) {
        val useCase = viewModel.autoConnectToDesktopUseCase
        // Holding the lock across check and set keeps two concurrent invocations from both seeing
        // Failure and both starting a connection.
        synchronized(useCase) {
            if (!useCase.autoConnectEnabled) {
                AppLogHolder.logger?.logDebug(
                    "AutoConnectToDesktopUseCase",
                    "retryConnection() -> Ignored due to autoConnectEnabled = false"
                )
            } else if (useCase.autoConnectState.value !is AutoConnectState.Failure) {
                val msg = "retryConnection() -> Ignored due to autoConnectState = " +
                        useCase.autoConnectState.value + " (!= Error)"
                AppLogHolder.logger?.logDebug("AutoConnectToDesktopUseCase", msg)
            } else {
                AppLogHolder.logger?.logDebug("AutoConnectToDesktopUseCase", "retryConnection()")
                // Switching to Connecting before launching makes any further retry see a
                // non-failure state and be ignored.
                useCase.autoConnectState.value = AutoConnectState.Connecting(firstTime = false)
                // connect() runs asynchronously after the lock is released, and its outcome is not
                // awaited here.
                useCase.scope.launch(useCase.context) {
                    useCase.connect()
                }
            }
        }
    }
}
