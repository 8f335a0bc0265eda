/*
 * Extends BaseUseCase and exposes the injected DesktopDatasource as a public property.
 */
package app.devtools

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

class DesktopActionViewModel(
    val desktopRepository: DesktopDatasource
) : BaseUseCase() {



}
