package desktopstate

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

/**
 * Gives its callers the desktop repository, whose observeMuteSoundsForMe() tells whether sounds are muted for the user.
 */
class GetMuteSoundEffectsForMeStateUseCase(val repository: DesktopDatasource) : BaseUseCase()
