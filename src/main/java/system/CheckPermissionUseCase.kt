package system

import app.platform.PlatformModule
import base.BaseUseCase

/**
 * The camera permission's state: [GRANTED] (3) once given, else [DENIED].
 */
class CheckPermissionUseCase(private val platformModule: PlatformModule) : BaseUseCase() {
    operator fun invoke(): Int = if (platformModule.hasPermission()) GRANTED else DENIED

    companion object {
        const val DENIED = 0
        const val GRANTED = 3
    }
}
