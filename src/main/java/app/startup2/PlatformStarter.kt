package app.startup2

import d2.g_2
import app.settings.ParametersDatasource
import app.platform.PlatformModule

/**
 * Holds the parameter source and platform module; declares no members.
 */
internal class PlatformStarter(
    val parameterDataSource: ParametersDatasource,
    val platformModule: PlatformModule
) : g_2() {

}
