package desktopstate

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

/**
 * Gives its callers the desktop repository, whose observeHearMyVoice() tells whether the user hears their own voice.
 */
class GetHearMyVoiceStateUseCase(val repository: DesktopDatasource) : BaseUseCase()
