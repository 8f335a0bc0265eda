/*
 * Holds either a DesktopDatasource or a FeatureRepository as a public untyped repository, which
 * callers must cast before use.
 */
package usecase2

import app.desktop.repository.DesktopDatasource
import app.feature.FeatureRepository
import base.BaseUseCase

class SettingsUseCase : BaseUseCase {
    val repository: Any

    constructor(
        repository: DesktopDatasource
    ) {
        this.repository = repository
    }

    constructor(
        repository: FeatureRepository
    ) {
        this.repository = repository
    }
}
