/*
 * BaseUseCase subclass that only exposes the DesktopConnectionApi it is given.
 */
package circlemenu

import repository.DesktopConnectionApi
import base.BaseUseCase

class ParametersViewModel(
    val parametersRepository: DesktopConnectionApi,
) : BaseUseCase() {
}
