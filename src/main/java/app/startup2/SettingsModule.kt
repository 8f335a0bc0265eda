/*
 * A use case exposing a parameter data source, which SettingsPlatformInitializer reads.
 */
package app.startup2

import base.BaseUseCase
import app.settings.ParametersDatasource

class SettingsModule(
    val parameterDataSource: ParametersDatasource
) : BaseUseCase() {

}
