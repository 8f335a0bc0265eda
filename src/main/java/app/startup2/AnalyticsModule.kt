package app.startup2

import d2.g_2
import app.settings.ParametersDatasource

/**
 * Holds the parameter source for this module; declares no members.
 */
internal class AnalyticsModule(val parameterDataSource: ParametersDatasource) :
    g_2() {
}
