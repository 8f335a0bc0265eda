/*
 * Implements PlatformModule on Android by forwarding settings, vibration, permission and
 * sleep-mode calls to bridges injected through setters. It handles emulator detection, store
 * launch, the Android ID and a rating flag itself. Each bridge setter must run before the matching
 * forwarding call, because the lateinit fields throw UninitializedPropertyAccessException when
 * read before assignment. The rating flag is a MutableStateFlow that setRatingFlag and
 * clearRatingFlag write and foregroundState exposes.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PlatformModuleImpl(private val context: Context) : PlatformModule {


    /**
     * Each field is assigned only by its setter, so calling triggerVibration before
     * setVibrationBridge throws.
     */
    private lateinit var settingsBridge: SettingsBridge
    private lateinit var vibrationBridge: VibrationBridge
    private lateinit var permissionsBridge: PermissionsBridge
    private lateinit var sleepModeBridge: SleepModeBridge


    /**
     * Starts false; ratingFlow refers to this same flow object, so foregroundState collectors see
     * every write made here.
     */
    private val ratingFlag = MutableStateFlow(false)
    private val ratingFlow = ratingFlag

    private var navigationBridge: NavigationBridge? = null

    override fun setSettingsCallback(function: Function0<Unit>) {
        settingsBridge.setSettingsCallback(function)
    }

    override fun triggerVibration() {
        vibrationBridge.triggerVibration()
    }


    override fun hasPermission(): Boolean {
       return permissionsBridge.hasPermission()
    }

    override fun requestPermissions(function: Function1<*, *>) {
        permissionsBridge.requestPermissions(function)
    }

    override fun hasPendingPermission(): Boolean {
        return permissionsBridge.hasPendingPermission()
    }

    override fun setSleepMode(value: Boolean) {
        sleepModeBridge.setSleepMode(value)
    }

    /**
     * A StateFlow ignores a write equal to its current value, so repeated clear or set calls
     * notify collectors only on an actual change.
     */
    override fun clearRatingFlag() {
        ratingFlag.value = false
    }

    override fun setRatingFlag() {
        ratingFlag.value = true
    }

    override fun setSettingsBridge(bridge: SettingsBridge) {
        settingsBridge = bridge
    }

    override fun setSleepModeBridge(bridge: SleepModeBridge) {
        sleepModeBridge = bridge

    }

    override fun setNavigationBridge(bridge: NavigationBridge) {
        navigationBridge = bridge
    }

    override fun setPermissionsBridge(bridge: PermissionsBridge) {
      permissionsBridge = bridge
    }

    override fun setVibrationBridge(bridge: VibrationBridge) {
        vibrationBridge = bridge

    }

    override fun isEmulator(): Boolean {
        // Returns true if any Build field matches one of these markers; only the BRAND and DEVICE
        // tests are paired, because && binds tighter than ||. For example, a PRODUCT containing
        // sdk alone already gives true, while a BRAND starting with generic needs DEVICE to start
        // with generic too.
        return android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic") || android.os.Build.FINGERPRINT.startsWith(
            "generic"
        ) || android.os.Build.FINGERPRINT.startsWith("unknown") || android.os.Build.HARDWARE.contains("goldfish") || android.os.Build.HARDWARE.contains(
            "ranchu"
        ) || android.os.Build.MODEL.contains("google_sdk") || android.os.Build.MODEL.contains("Emulator") || android.os.Build.MODEL.contains(
            "Android SDK built for x86"
        ) || android.os.Build.MANUFACTURER.contains("Genymotion") || android.os.Build.PRODUCT.contains("sdk_google") || android.os.Build.PRODUCT.contains(
            "google_sdk"
        ) || android.os.Build.PRODUCT.contains("sdk") || android.os.Build.PRODUCT.contains("sdk_x86") || android.os.Build.PRODUCT.contains(
            "vbox86p"
        ) || android.os.Build.PRODUCT.contains("emulator") || android.os.Build.PRODUCT.contains(
            "simulator"
        )
    }

    override fun openStore() {
        val intent = android.content.Intent(
            android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
        )
        // Required because the stored context need not be an Activity, and starting an activity
        // from a non-Activity context without this flag throws.
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }

    @SuppressLint("HardwareIds")
    override fun getAndroidId(): String {
        // Reads the ANDROID_ID entry from Settings.Secure through the context's content resolver.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns ratingFlag itself, typed as a read-only StateFlow.
     */
    override fun foregroundState(): StateFlow<Boolean> =ratingFlow

}
