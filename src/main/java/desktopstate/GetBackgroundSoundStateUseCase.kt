package desktopstate

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

/**
 * Gives its callers the desktop repository, whose observeBackgroundEffect() tells whether the background effect is on.
 */
class GetBackgroundSoundStateUseCase(val repository: DesktopDatasource) : BaseUseCase()
