package app.params

import app.settings.ParametersDatasource
import base.BaseUseCase

/**
 * Marks the scan screen's connection-info dialog as shown.
 */
class SecondaryParams(val repository: ParametersDatasource) : BaseUseCase()
