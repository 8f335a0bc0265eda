package app.startup2

import d2.g_2
import app.settings.ParametersDatasource

/**
 * Holds the parameter source for storage; declares no members of its own.
 */
internal class StorageModule(val parameterDataSource: ParametersDatasource) : g_2(){}
