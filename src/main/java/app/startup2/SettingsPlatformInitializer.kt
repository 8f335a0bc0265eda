/*
 * Triggers a platform vibration unless the vibration-on-tap setting is explicitly false.
 */
package app.startup2

import base.BaseUseCase
import app.platform.PlatformModule

class SettingsPlatformInitializer(
    val settings: SettingsModule,
    val platformModule: PlatformModule
) : BaseUseCase() {


    /**
     * Reads the setting again on each call.
     */
    fun initIfEnabled() {
        // A missing setting counts as enabled
        if (settings.parameterDataSource.getVibrationOnTap() != false) {
            platformModule.triggerVibration()
        }
    }
}
