package system

import app.platform.PlatformModule
import base.BaseUseCase

/**
 * The device's id (Android id) through the platform.
 */
class GetDeviceIdUseCase(val deviceInfoProvider: PlatformModule) : BaseUseCase()
