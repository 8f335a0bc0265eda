package app.params

import app.settings.ParametersDatasource
import base.BaseUseCase

/**
 * Reads whether the scan screen's connection-info dialog has been shown.
 */
class PrimaryParams(val repository: ParametersDatasource) : BaseUseCase()
