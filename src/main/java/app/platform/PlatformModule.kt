package app.platform

import kotlinx.coroutines.flow.StateFlow

interface PlatformModule {

    fun setSettingsCallback(function: Function0<Unit>)

    fun triggerVibration()

    fun hasPermission(): Boolean

    fun setSleepMode(value: Boolean)

    fun requestPermissions(function: Function1<*, *>)
    fun hasPendingPermission(): Boolean

    fun clearRatingFlag()

    /** Clears any pending URL state. The module keeps none, so the foreground flag stays. */
    fun clear() {}

    fun setSettingsBridge(bridge: SettingsBridge)

    fun isEmulator(): Boolean

    fun openStore()

    fun getAndroidId(): String

    /**
     * Emits the foreground flag, which setRatingFlag and clearRatingFlag drive.
     */
    fun foregroundState(): StateFlow<Boolean>
    fun setRatingFlag()

    /**
     * Set each bridge before calling the functions that forward to it.
     */
    fun setNavigationBridge(bridge: NavigationBridge)
    fun setPermissionsBridge(bridge: PermissionsBridge)
    fun setSleepModeBridge(bridge: SleepModeBridge)
    fun setVibrationBridge(bridge: VibrationBridge)


}
