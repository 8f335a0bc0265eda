package desktopstate

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

/**
 * Gives its callers the desktop repository, whose observeVoiceChanger() tells whether the voice changer is on.
 */
class GetVoiceChangerStateUseCase(val repository: DesktopDatasource) : BaseUseCase()
