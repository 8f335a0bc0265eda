package system

import app.platform.PlatformModule
import base.BaseUseCase

/**
 * Opens the app's settings page through the platform; the callback given to
 * [PlatformModule.setSettingsCallback] runs on the way back.
 */
class ShowAppSettingsUseCase(val permissionHandler: PlatformModule) : BaseUseCase()
