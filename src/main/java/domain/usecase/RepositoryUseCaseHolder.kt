package domain.usecase

import app.desktop.repository.DesktopDatasource
import app.feature.FeatureRepository
import base.BaseUseCase

/**
 * Use case that holds either a [DesktopDatasource] or a [FeatureRepository].
 */
class RepositoryUseCaseHolder : BaseUseCase {
    /**
     * Typed as Any so either constructor's argument fits; callers must cast back before using it.
     */
    val repository: Any

    constructor(repository: DesktopDatasource) : super() {
        this.repository = repository
    }

    constructor(repository: FeatureRepository) : super() {
        this.repository = repository
    }
}
