/*
 * A use case that holds a parameter data source; its body is empty.
 */
package app.startup2

import base.BaseUseCase
import app.settings.ParametersDatasource

internal class StorageModule(val parameterDataSource: ParametersDatasource) : BaseUseCase(){}
