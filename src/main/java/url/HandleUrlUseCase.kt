package url

import app.platform.PlatformModule
import base.BaseUseCase

/**
 * The scan screen's hold on the platform: [PlatformModule.clear] when a connection starts.
 */
class HandleUrlUseCase(val repository: PlatformModule) : BaseUseCase()
