/*
 * Extends BaseUseCase, holding the injected DesktopConnectionApi in the public property
 * parameters.
 */
package app.devtools

import repository.DesktopConnectionApi
import base.BaseUseCase

class ParametersViewModel(
    val parameters: DesktopConnectionApi
) : BaseUseCase() {




}
