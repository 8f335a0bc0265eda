package net.syravan.controller.presentation.viewmodel.main

import androidx.lifecycle.ViewModel
import logging.AppLogHolder
import repository.DesktopConnectionApi
import app.devtools.DevToolsMultiViewModel
import app.devtools.DevToolsStateViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import mainscreen.MainViewState
import app.parameters.viewmodel.ParametersStateViewModel
import app.remoteconfig.RemoteConfigParameter
import app.settings.general.GeneralSettingsApi
import mainanalytics.MainTracker as EventTrackerImpl
import android.net.Uri
import app.analytics.events.EventType
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import ui.AnalyticsEvent
import usecase.ObserveStateUseCase
import viewmodel.RepositoryViewModel
import app.vmdata.LicenseType
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel(
    isDevMenuVisibleUseCase: DevToolsStateViewModel,
    setupDevMenuUseCase: DevToolsMultiViewModel,
    getDesktopConnectionParametersUseCase: ParametersStateViewModel,
    private val inAppRatingEnabledUseCase: RepositoryViewModel,
    private val eventTracker: EventTrackerImpl,
    private val getLicenseStateUseCase: ObserveStateUseCase,
    private val statisticsRepository: GeneralSettingsApi,
    private val parametersRepository: DesktopConnectionApi,

    ) : ViewModel() {

    // Active route, to evaluate whether we need to navigate to the grid screen or not.
    var currentRoute: String? = null

    // System is ready after all preparations are done
    internal var isReady = false

    // Splash screen has been dismissed
    internal var splashDismissed = false

    // Timer and trigger for minimum splash screen time
    private lateinit var splashMinTimer: Deferred<Unit>
    private var minSplashTimeElapsed = false

    // Timer for long loading
    private lateinit var longLoadingTimer: Deferred<Unit>

    private val goToGridFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * isLaunchGridScreen is backed by goToGridFlow, so tryNavigateToGrid is what raises it.
     */
    val viewState: MainViewState = MainViewState(
        showSplash = MutableStateFlow(true),
        loadingMessageVisible = MutableStateFlow(false),
        showInternalRatingDialog = goToGridFlow,
        showDevMenu = isDevMenuVisibleUseCase.devToolsManager.observeVisibility(),
    )

    init {
        // Check for saved session!
        if (getDesktopConnectionParametersUseCase.parametersRepository.getParameters() != null) {
            viewState.goToGrid = true
        }

        viewModelScope.launch {
            observeStartup()
        }
    }

    override fun onCleared() {
        splashMinTimer.cancel()
        longLoadingTimer.cancel()
    }

    internal fun tryNavigateToGrid(): Boolean {
        // Comparing with true treats a null answer as false, here and in the status checks below.
        if (parametersRepository.isReady() == true) return false
        // If not on the grid route, nothing needs to be done
        val route = currentRoute
        if (route == null || !route.startsWith(GRID)) return false
        var shouldRedirectToGrid = false
        // If feature is not enabled, switching to grid screen is not necessary
        if (inAppRatingEnabledUseCase.repository.findEntry(
                RemoteConfigParameter(
                    key = "showInAppReview",
                    defaultValue = "true"
                )
            ).value.toBoolean()) {
            // Any license other than FREE or PREMIUM returns false without redirecting.
            val isRunning = when (getLicenseStateUseCase.observeState().value) {
                LicenseType.Free -> {
                    // FREE needs running and active plus either detected and connected, or visible
                    // and muted.
                    statisticsRepository.getVoiceUsed() == true && statisticsRepository.getActionUsed() == true && ((statisticsRepository.getNewPageCreatedOnMainGrid() == true && statisticsRepository.getElementCreatedOnNewPage() == true) || (statisticsRepository.getFolderCreatedOnMainGrid() == true && statisticsRepository.getElementCreatedInsideFolder() == true))
                }

                LicenseType.Pro -> {
                    // PREMIUM only needs running and active.
                    statisticsRepository.getVoiceUsed() == true && statisticsRepository.getActionUsed() == true
                }

                else -> return false
            }
            // If one of the requirements to navigate to the grid screen is not met, do nothing
            if (isRunning) shouldRedirectToGrid = true
        }
        if (shouldRedirectToGrid) {
            goToGridFlow.value = true
            parametersRepository.disconnect()
        }
        // Reaching here returns true even when no redirect happened, e.g. when the flag is off.
        return true
    }

    internal fun dispatchCloseSplash() {
        // Because && binds tighter than ||, this returns while not ready, or while the splash is
        // neither dismissed nor past its minimum time.
        if (!splashDismissed && !minSplashTimeElapsed || !isReady) return
        AppLogHolder.logger?.logDebug("MainViewModel", "dispatchCloseSplash()")
        // Once dismissed, repeat calls pass the first check while ready and only set showSplash to
        // false again.
        splashDismissed = true
        viewState.showSplash.value = false
    }

    // Activity shown and its blocking start-up work (remote config, analytics, databases, image
    // loader) done; both make the system ready.
    private var activityReady = false
    private var initDone = false

    /**
     * Starts the two splash timers: the minimum time the splash stays, and the time after which
     * its loading label shows.
     */
    private fun observeStartup() {
        splashMinTimer = viewModelScope.async {
            delay(MIN_SPLASH_TIME)
            minSplashTimeElapsed = true
            dispatchCloseSplash()
        }
        longLoadingTimer = viewModelScope.async {
            delay(LONG_LOADING_TIME)
            viewState.loadingMessageVisible.value = true
        }
    }

    fun setActivityReady() {
        activityReady = true
        updateReady()
    }

    fun setInitWithBlocking() {
        initDone = true
        updateReady()
    }

    private fun updateReady() {
        isReady = activityReady && initDone
        if (isReady) {
            longLoadingTimer.cancel()
            viewState.loadingMessageVisible.value = false
            dispatchCloseSplash()
        }
    }

    /**
     * The app open, flagged as first launch the first time, and the splash screen view.
     */
    fun sendColdStartEvents() {
        eventTracker.analytics.sendEvent(AnalyticsEvent(null, "App Opened"), "App Opened")
        eventTracker.analytics.sendEvent(
            AnalyticsEvent("splash", "Screen Viewed", EventType.SCREEN_VIEW),
            "Screen Viewed_splash",
        )
    }

    /**
     * The intern-rating deeplink opens the internal rating dialog.
     */
    fun onObteNoDeeplink(uri: Uri) {
        AppLogHolder.logger?.logDebug("MainViewModel", "onObteNoDeeplink(uri = $uri)")
        goToGridFlow.value = true
    }

    fun onObteNoDialogDismissed() {
        goToGridFlow.value = false
    }

    companion object {
        private const val GRID = "GRID"
        private const val MIN_SPLASH_TIME = 1_000L
        private const val LONG_LOADING_TIME = 3_000L
    }

}
