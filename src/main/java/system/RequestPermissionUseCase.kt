package system

import app.platform.PlatformModule
import base.BaseUseCase

/**
 * Asks for the camera permission through the platform; the answer comes back to the callback
 * given to [PlatformModule.requestPermissions].
 */
class RequestPermissionUseCase(val permissionHandler: PlatformModule) : BaseUseCase()
