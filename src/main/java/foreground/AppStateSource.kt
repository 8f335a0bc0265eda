package foreground

import app.platform.PlatformModule
import base.BaseUseCase

/**
 * Gives auto-connect the app's foreground state, as the platform module reports it.
 */
class AppStateSource(val repository: PlatformModule) : BaseUseCase()
