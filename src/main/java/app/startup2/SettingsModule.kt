package app.startup2

import d2.g_2
import app.settings.ParametersDatasource

/**
 * Holds the parameter source for settings; declares no members of its own.
 */
internal class SettingsModule(
    val parameterDataSource: ParametersDatasource
) : g_2() {

}
