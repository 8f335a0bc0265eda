package app.params

import app.settings.ParametersDatasource
import base.BaseUseCase

/**
 * A read of the app's stored parameters: the scan screen reads through it whether its
 * connection-info dialog has been shown, MainActivity the saved sleep mode.
 */
class PrimaryParams(val repository: ParametersDatasource) : BaseUseCase()
