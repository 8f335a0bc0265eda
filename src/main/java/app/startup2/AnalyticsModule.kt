/*
 * A use case that holds a parameter data source and declares no members of its own.
 */
package app.startup2

import base.BaseUseCase
import app.settings.ParametersDatasource

internal class AnalyticsModule(val parameterDataSource: ParametersDatasource) :
    BaseUseCase() {
}
