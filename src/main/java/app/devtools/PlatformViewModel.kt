/*
 * Extends BaseUseCase and exposes the supplied PlatformModule as a public property.
 */
package app.devtools

import app.platform.PlatformModule
import base.BaseUseCase

class PlatformViewModel(
    val platformModule: PlatformModule
) : BaseUseCase()
