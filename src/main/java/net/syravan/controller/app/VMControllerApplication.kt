/*
 * Sets up application-wide services when the process starts: a crash-reporting logger, Crashlytics
 * user and environment keys, and a library-startup routine that runs while the main thread waits.
 * Hilt injects the manager, platform and repository fields, and startup reads the platform and
 * push managers only after the base onCreate returns. Push setup registers the manager with the
 * API key, then hands follow-up work to a short-lived background thread. CameraX gets its
 * configuration here, and onTerminate cancels the push manager.
 */
package net.syravan.controller.app

import android.app.Application
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogHolder
import config.ApiConfig
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.CrashReportingLogger
import app.platform.PlatformModule
import app.pushnotifications.PushNotificationsManager
import app.log.reporting.ExceptionReporter
import app.repository.viewmodel.RepositoryQueryModel
import app.BaseApplication
import app.startup.ExceptionReportHandler
import app.startup.InitLibrariesCoroutine
import app.startup.PushNotificationsCoroutine
import java.util.concurrent.Executors
import javax.inject.Inject

@HiltAndroidApp
class VMControllerApplication :
    BaseApplication(),
    CameraXConfig.Provider {

    @Inject
    lateinit var pushNotificationsManager: PushNotificationsManager

    @Inject
    lateinit var platformModule: PlatformModule

    @Inject
    lateinit var repositoryQueryModel: RepositoryQueryModel

    override fun onCreate() {
        // The Hilt-generated base class injects the lateinit fields during this call, so
        // platformModule is read only after it.
        super.onCreate()

        // Set before any logWarning call; until then the null-safe calls would skip logging.
        AppLogHolder.logger = CrashReportingLogger(this)

        // Crash reporting
        initCrashReporting()

        // Initialize library startup util
        AppLogHolder.logger?.logWarning("VMControllerApplication", "initLibraries() ->")
        // Blocks the main thread until initialize and enableInAppNotifications return; user-id
        // forwarding is launched separately and does not hold up startup.
        runBlocking {
            InitLibrariesCoroutine(this@VMControllerApplication)
        }
    }

    private fun initCrashReporting() {
        AppLogHolder.logger?.logWarning("VMControllerApplication", "initCrashReporting()")

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(platformModule.getAndroidId())
        // Lowercasing turns "PRODUCTION" into "production", the value stored under the environment
        // key.
        crashlytics.setCustomKey("environment", "PRODUCTION".lowercase())

        // Errors sent through ExceptionReporter now go to the handler wrapping this Crashlytics
        // instance.
        ExceptionReporter.onErrorReported = ExceptionReportHandler(crashlytics)
    }

    internal suspend fun initPushNotifications() {
        AppLogHolder.logger?.logWarning("VMControllerApplication", "initPushNotifications()")

        // Initialize for notifications
        pushNotificationsManager.initialize(this, ApiConfig.apiKey)

        pushNotificationsManager.enableInAppNotifications()

        // Follow-up work runs on its own single-thread dispatcher
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        CoroutineScope(dispatcher).launch {
            // Runs on its own thread, so onCreate can finish while user ids are forwarded.
            PushNotificationsCoroutine(this@VMControllerApplication)
        }.invokeOnCompletion { dispatcher.close() }
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    override fun onTerminate() {
        super.onTerminate()

        AppLogHolder.logger?.logWarning("VMControllerApplication", "destroyPushNotifications()")
        // Cancels the push manager once the base class has finished its own teardown.
        pushNotificationsManager.cancel()
    }

    companion object
}
