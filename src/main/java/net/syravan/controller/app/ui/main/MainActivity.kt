/*
 * MainActivity is the single Activity that hosts the Compose UI and also serves as the bridge
 * object for camera permission, app settings, sleep mode and vibration. In onCreate it registers
 * itself with platformModule, sets up two result launchers whose handlers call the latest stored
 * callback, and crossfades between SplashScreen and MainScreen driven by the view model's
 * showSplash flow. Library setup runs in a background coroutine that times each step in timings,
 * then reports completion and cold-start events to the view model. Deeplinks are checked both on
 * creation and in onNewIntent, and the rating flag is set only between onStart and onStop.
 */
package net.syravan.controller.app.ui.main

import dispatch.EventDispatcher
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.BaseActivity
import app.ui.main.MainScreen
import app.ui.main.SplashScreen
import app.data.cache.CacheDatasource
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import dagger.hilt.android.AndroidEntryPoint
import app.grid.persistence.SyleRenManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogHolder
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.main.MainViewModel
import app.pushnotifications.PushNotificationsManager
import app.platform.PermissionsBridge
import app.platform.PlatformModule
import app.platform.SettingsBridge
import app.platform.SleepModeBridge
import app.platform.VibrationBridge
import domain.usecase.RepositoryUseCaseHolder
import app.repository.viewmodel.RepositoryQueryModel
import review.ReviewManager
import review.ReviewManagerImpl
import usecase2.SettingsUseCase
import app.params.PrimaryParams as GetSleepModeUseCase
import app.feature.FeatureRepository
import app.ui.main.initMParticleCoroutine
import app.ui.main.initRemoteConfigCoroutine

@AndroidEntryPoint
class MainActivity : BaseActivity(), PermissionsBridge, SettingsBridge, SleepModeBridge, VibrationBridge {
    /**
     * Hilt fills these injected fields during super.onCreate, so they must not be read before that
     * call.
     */
    @Inject
    lateinit var getSleepModeUseCase: GetSleepModeUseCase

    @Inject
    lateinit var pushNotificationsManager : PushNotificationsManager

    @Inject
    lateinit var settingsUseCase: SettingsUseCase


    /**
     * onDestroy casts this holder's repository to FeatureRepository to cancel it.
     */
    @Inject
    lateinit var destroyRemoteConfigUseCase: RepositoryUseCaseHolder

    @Inject
    lateinit var platformModule: PlatformModule

    // Database managers
    @Inject
    lateinit var syleRenManager: SyleRenManager

    @Inject
    lateinit var cachePersistenceManager: CacheDatasource

    @Inject
    lateinit var eventDispatcher: EventDispatcher

    @Inject
    lateinit var repositoryQueryModel: RepositoryQueryModel

    /**
     * Assigned in onCreate before setContent, because MainScreen receives it on first composition.
     */
    lateinit var reviewManager: ReviewManager

    /**
     * Both launchers are lateinit and set in onCreate, so calling requestPermissions or
     * setSettingsCallback before then throws UninitializedPropertyAccessException.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Holds only the most recent permission callback; each request replaces it, and while it is
     * null a result is dropped.
     */
    var permissionResultCallback: ((Boolean) -> Unit)? = null
    lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    var settingsResultCallback: (() -> Unit)? = null

    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes.
     */
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Elapsed milliseconds per task name, written from the background coroutine that runs
     * initLibraries.
     */
    val timings = mutableMapOf<String, Long>()

    /**
     * Runs four setup tasks strictly one after another and times each one. Remote config and
     * tracking switch to the Main dispatcher, while database and Coil setup stay on the caller's
     * dispatcher. For example, if the tasks take 120, 40, 30 and 10 ms, "_SplashBlocking" records
     * about 200 ms.
     */
    suspend fun initLibraries() {
        AppLogHolder.logger?.logDebug("MainActivity", "initLibraries() ->")

        val splashBlockingKey = "_SplashBlocking"
        val splashBlockingStart = System.currentTimeMillis()
        // --- Start - Group tasks that block the Splash screen ---
        // These tasks run one after another; together they are measured
        // under the "_SplashBlocking" key.

        // Task 1: Remote Config
        var startTime = System.currentTimeMillis()
        // withContext suspends until the block returns, so tracking setup never starts before
        // remote config has finished.
        withContext(Dispatchers.Main) {
            initRemoteConfigCoroutine(this@MainActivity)
        }
        recordTiming("RemoteConfig", System.currentTimeMillis() - startTime)

        // Task 2: Tracking
        startTime = System.currentTimeMillis()
        withContext(Dispatchers.Main) {
            initMParticleCoroutine(this@MainActivity)
        }
        recordTiming("EventTracking", System.currentTimeMillis() - startTime)

        // Task 3: Database Initialization
        startTime = System.currentTimeMillis()
        // Runs on the caller's dispatcher, which is Default when launched from onCreate.
        initDatabase()
        recordTiming("DB", System.currentTimeMillis() - startTime)

        // Task 4: Coil ImageLoader
        startTime = System.currentTimeMillis()
            
        val imageLoader = ImageLoader.Builder(this@MainActivity)
            .componentRegistry {
                // GIF Support
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(this@MainActivity))
                } else {
                    add(GifDecoder())
                }
            }
            .build()

        // Register it as the singleton instance for the app
        Coil.setImageLoader(imageLoader)
            
        recordTiming("UI", System.currentTimeMillis() - startTime)

        // Signal that blocking initialization is complete.
        mainViewModel.setInitWithBlocking()

        // Measured from splashBlockingStart, so the total also covers dispatcher switches and the
        // setInitWithBlocking call, not just the four recorded steps.
        recordTiming(splashBlockingKey, System.currentTimeMillis() - splashBlockingStart)
    }

    /**
     * Returns true only for an ACTION_VIEW intent whose Uri matches both the deeplink scheme and
     * the intern rating host; any other action, a null data Uri or a mismatch gives false.
     */
    fun handleDeeplink(intent: Intent): Boolean {
        var result = false
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.apply {
                val msg = "onDeeplink(link = $this)"
                AppLogHolder.logger?.logDebug("MainActivity", msg)

                // Because && short-circuits, the host string resource is loaded only when the
                // scheme already matches.
                val deeplinkScheme by lazy { getString(R.string.deeplink_scheme) }
                val obteNoHost by lazy { getString(R.string.deeplink_intern_rating_host) }

                // Check scheme and host of the intern rating deeplink
                if (scheme == deeplinkScheme && host == obteNoHost) {
                    mainViewModel.onObteNoDeeplink(this)
                    result = true
                }
            }
        }

        return result
    }
    
    /**
     * The grid database is initialised before the cache datasource is touched, and both finish
     * before initLibraries times the "DB" step.
     */
    suspend fun initDatabase() {

        
        // 1. Initialize Grid DB
        syleRenManager.init()
        
        // 2. Initialize Cache DB
        cachePersistenceManager.isCacheEnabled()
        

    }

     /**
      * True only when CAMERA is currently granted.
      */
     override fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }
    
     /**
      * Negates shouldShowRequestPermissionRationale, which Android returns false for when the
      * permission was never requested, is already granted, or was denied permanently; only the
      * rationale case gives false here.
      */
     override fun hasPendingPermission(): Boolean {
        val shouldShowRationale = shouldShowRequestPermissionRationale(
            Manifest.permission.CAMERA
        )
        val result = !shouldShowRationale
        
        return result
    }
    
    /**
     * Opens this app's details page in system settings; the stored callback runs when that screen
     * returns, whatever its result code.
     */
    override fun setSettingsCallback(callback: () -> Unit) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        settingsResultCallback = callback
        intentActivityResultLauncher.launch(intent)
    }
    
    /**
     * Gives a 150 ms one-shot vibration. API 31+ goes through VibratorManager, API 26–30 uses
     * Vibrator with a VibrationEffect, and older versions use the deprecated vibrate(long).
     */
    override fun triggerVibration() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    150,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        150,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                @Suppress("DEPRECATION")
                vibrator.vibrate(150)
            }
        }
    }

    // Window changes must happen on the UI thread
    override fun setSleepMode(enabled: Boolean) {
        // enabled means the screen may sleep, so true clears FLAG_KEEP_SCREEN_ON and false sets
        // it.
        runOnUiThread {
            if (enabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Stores the callback, replacing any earlier one, and asks for CAMERA; the launcher registered
     * in onCreate passes it the granted flag.
     */
    override fun requestPermissions(callback: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        permissionResultCallback = callback as (Boolean) -> Unit
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Bridges are registered before the launchers exist, so a bridge call made during this method
     * would reach an uninitialised launcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        mainViewModel.setActivityReady()

        platformModule.setSettingsBridge(this)
        platformModule.setSleepModeBridge(this)
        
        val sleepModeStatus = getSleepModeUseCase.repository.getSleepMode()
        // A null stored sleep mode is treated as false.
        platformModule.setSleepMode( sleepModeStatus ?: false)

        platformModule.setNavigationBridge(this)
        platformModule.setPermissionsBridge(this)
        
        // Registration has to happen during creation, because activity result launchers cannot be
        // registered once the activity is started.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionResultCallback?.invoke(isGranted)
        }
        
        platformModule.setVibrationBridge(this)

        // The settings result itself is ignored; returning from the settings screen is the only
        // signal the callback gets.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            settingsResultCallback?.invoke()
        }
        reviewManager = ReviewManagerImpl(this)
        // The Crossfade targets the current showSplash value: true shows SplashScreen, false shows
        // MainScreen, and switching between them fades over the platform's medium animation time.
        setContent {
            Crossfade(
                targetState = mainViewModel.viewState.showSplash.collectAsState().value,
                animationSpec = tween(
                    durationMillis = LocalContext.current.resources
                        .getInteger(android.R.integer.config_mediumAnimTime)
                )
            ) { isLoading ->
                if (isLoading) {
                    SplashScreen()
                } else {
                    MainScreen(reviewManager)
                }
            }
        }
        
        // 1. Asynchronous Initialization
        // Initialize the libraries off the main thread, then track the
        // app open (first launch) and the splash screen view.
        lifecycleScope.launch(Dispatchers.Default) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so cold-start
            // events are sent only if initLibraries completes first.
            initLibraries()

            mainViewModel.sendColdStartEvents()

        }
        
        // 2. Synchronous Logic (UI Thread)
        // Handle a deeplink that started the activity.
        handleDeeplink(intent)
    }

    /**
     * Runs on every destruction, including configuration changes, and cancels the feature
     * repository each time.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogHolder.logger?.logDebug("MainActivity", "destroyRemoteConfig()")
        (destroyRemoteConfigUseCase.repository as FeatureRepository).cancel()
    }


    /**
     * Covers deeplinks delivered to an activity that already exists, which onCreate does not see.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        if (intent != null) {
            handleDeeplink(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on start and cleared on stop, so the flag is up only while the activity is visible.
        platformModule.setRatingFlag()
    }

    override fun onStop() {
        super.onStop()
        platformModule.clearRatingFlag()
    }

    /**
     * A later call with the same key overwrites the earlier duration.
     */
    fun recordTiming(key: String, duration: Long) {
        timings[key] = duration
    }

    companion object

}
