package app.startup2

import d2.g_2
import app.platform.PlatformModule

internal class SettingsPlatformInitializer(
    val settings: SettingsModule,
    val platformModule: PlatformModule
) : g_2() {


    /**
     * Vibrates on every call unless the tap-vibration setting is explicitly false.
     */
    fun initIfEnabled() {
        // A missing setting counts as enabled
        if (settings.parameterDataSource.getVibrationOnTap() != false) {
            platformModule.triggerVibration()
        }
    }
}
