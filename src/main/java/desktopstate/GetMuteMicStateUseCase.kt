package desktopstate

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

/**
 * Gives its callers the desktop repository, whose observeMuteMic() tells whether the microphone is muted.
 */
class GetMuteMicStateUseCase(val repository: DesktopDatasource) : BaseUseCase()
