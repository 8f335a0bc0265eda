/*
 * Drives the camera-permission screen that comes before QR scanning. It is an ActionDispatcher
 * whose reduce turns each EltaBexAction into a new EltaBexState holding the camera-access and
 * dialog flags. While reducing, it also sends analytics, starts permission requests or the
 * settings hand-off through callbacks that hold this ViewModel, and navigates to QR scanning.
 */
package net.syravan.controller.presentation.viewmodel.eltabex

import base.ActionDispatcher
import connectwithvmstate.EltaBexState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import system.CheckPermissionUseCase
import system.RequestPermissionUseCase
import system.ShowAppSettingsUseCase
import ui.AnalyticsEvent
import vmconnect.AllowCameraClickedEvent
import vmconnect.CameraAccessEvent
import vmconnect.CameraPermissionCallback
import vmconnect.EltaBexAction
import vmconnect.EltaBexEventTracker
import vmconnect.EltaBexNavigation
import vmconnect.OpenAppSettingsCallback
import vmconnect.ScreenViewedEvent

@HiltViewModel
internal class EltaBexViewModel @Inject constructor(
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val requestPermissionUseCase: RequestPermissionUseCase,
    private val showAppSettingsUseCase: ShowAppSettingsUseCase,
    private val eventTracker: EltaBexEventTracker,
) : ActionDispatcher<EltaBexState, EltaBexAction, EltaBexNavigation>() {
    /**
     * Starts with access not granted and no dialog. Only reduce changes the flags afterwards.
     */
    override val state: MutableStateFlow<EltaBexState> =
        MutableStateFlow(
            EltaBexState(
                cameraAccessGranted = false,
                showDialog = false,
            ),
        )

    /**
     * Each action edits a copy of the given state inside apply, so the flag writes in the branches
     * and in onCameraAccessGranted target the returned value. Side effects such as events,
     * permission requests and navigation run during reduce itself.
     */
    override suspend fun reduce(
        action: EltaBexAction,
        state: EltaBexState,
    ): EltaBexState = state.copy().apply {
        when (action) {
            // Sends the screen-view event only; the state is returned unchanged.
            EltaBexAction.ScreenShown -> eventTracker.analytics.sendEvent(
                AnalyticsEvent("connect_with_vm", "Screen Viewed", ScreenViewedEvent),
                "Screen Viewed_connect_with_vm",
            )

            EltaBexAction.CameraAccessGranted -> onCameraAccessGranted()

            EltaBexAction.ShowPermissionDialog -> {
                showDialog = true
            }

            // Dismissing resets both flags, so any granted flag set earlier is cleared too.
            EltaBexAction.DismissDialog -> {
                cameraAccessGranted = false
                showDialog = false
            }

            // The permission result comes back through CameraPermissionCallback. This event is
            // sent without the second key argument that the other events pass.
            EltaBexAction.AllowCameraClicked -> {
                requestPermissionUseCase.permissionHandler.requestPermissions(
                    CameraPermissionCallback(this@EltaBexViewModel),
                )
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(null, "CTA AllowCamera Clicked", AllowCameraClickedEvent),
                )
            }

            // Any other result calls onCameraAccessGranted instead of navigating.
            EltaBexAction.ContinueClicked -> {
                // 3 means the camera permission is already granted
                if (checkPermissionUseCase() == 3) {
                    navigate(EltaBexNavigation.NavigateToScanQR)
                } else {
                    onCameraAccessGranted()
                }
            }

            // Closes the dialog before handing the settings callback to the permission handler.
            EltaBexAction.OpenAppSettings -> {
                showDialog = false
                showAppSettingsUseCase.permissionHandler.setSettingsCallback(
                    OpenAppSettingsCallback(this@EltaBexViewModel),
                )
            }

            // Only the access flag changes; showDialog keeps its current value.
            EltaBexAction.CameraAccessDenied -> {
                cameraAccessGranted = false
            }
        }
    }

    /**
     * Declared on EltaBexState so that, when called inside reduce's apply, it sets the flag on the
     * copy being returned, then sends the camera_access screen event.
     */
    private fun EltaBexState.onCameraAccessGranted() {
        cameraAccessGranted = true
        eventTracker.analytics.sendEvent(
            AnalyticsEvent("camera_access", "Screen Viewed", CameraAccessEvent),
            "Screen Viewed_camera_access",
        )
    }
}
