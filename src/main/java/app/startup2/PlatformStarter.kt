/*
 * A use case that holds the parameter data source and platform module and declares no behaviour of
 * its own.
 */
package app.startup2

import base.BaseUseCase
import app.settings.ParametersDatasource
import app.platform.PlatformModule

internal class PlatformStarter(
    val parameterDataSource: ParametersDatasource,
    val platformModule: PlatformModule
) : BaseUseCase() {

}
