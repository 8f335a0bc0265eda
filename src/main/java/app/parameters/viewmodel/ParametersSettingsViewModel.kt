/*
 * Extends BaseUseCase, exposes the given DesktopConnectionApi and adds no members.
 */
package app.parameters.viewmodel

import base.BaseUseCase
import repository.DesktopConnectionApi

class ParametersSettingsViewModel(val parametersRepository: DesktopConnectionApi) : BaseUseCase()
