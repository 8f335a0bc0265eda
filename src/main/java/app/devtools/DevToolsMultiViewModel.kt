/*
 * Extends BaseUseCase and keeps DevToolsManager as a property; it also takes
 * DesktopActionViewModel and ParametersViewModel arguments.
 */
package app.devtools

import base.BaseUseCase

class DevToolsMultiViewModel(
    val devToolsManager: DevToolsManager,
    desktopActionViewModel: DesktopActionViewModel,
    parametersViewModel: ParametersViewModel,
) : BaseUseCase() {

    companion object
}
