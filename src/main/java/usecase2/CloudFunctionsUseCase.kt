/*
 * Answers whether cloud functions are enabled by reading a remote-config flag from a
 * FeatureRepository; the repository is stored untyped so that either constructor can fill it.
 */
package usecase2

import app.desktop.repository.DesktopDatasource
import app.feature.FeatureRepository
import app.remoteconfig.RemoteConfigParameter
import base.BaseUseCase

class CloudFunctionsUseCase : BaseUseCase {
    private val repository: Any

    constructor(repository: DesktopDatasource) {
        this.repository = repository as Any
    }

    constructor(repository: FeatureRepository) {
        this.repository = repository as Any
    }

    // Only valid when built with a FeatureRepository.
    fun isCloudFunctionsEnabled(): Boolean {
        // The flag is true only when its value equals "true", ignoring case; any other text gives
        // false.
        return (this.repository as FeatureRepository)
            .findEntry(RemoteConfigParameter("sendCloudFunctions", "false")).value.toBoolean()
    }
}
