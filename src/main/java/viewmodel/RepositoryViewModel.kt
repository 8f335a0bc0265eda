package viewmodel

import app.feature.FeatureRepository
import base.BaseUseCase

/**
 * Holds a [FeatureRepository].
 */
class RepositoryViewModel(val repository: FeatureRepository): BaseUseCase() {
}
