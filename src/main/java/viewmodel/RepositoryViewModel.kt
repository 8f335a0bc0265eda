package viewmodel

import app.feature.FeatureRepository
import usecase.BaseUseCase

/**
 * Holds a [FeatureRepository].
 */
class RepositoryViewModel(val repository: FeatureRepository): BaseUseCase() {
}
