/*
 * Keeps a DesktopDatasource but defines no operations and an empty companion.
 */
package usecase

import app.desktop.repository.DesktopDatasource
import base.BaseUseCase

class StateUseCase(private val repository: DesktopDatasource): BaseUseCase() {

    companion object {}

}
