package app.feature

import app.remoteconfig.RemoteConfigParameter
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.RemoteConfigValue

import kotlinx.coroutines.flow.StateFlow

/**
 * @see FeatureRepository
 * @see RemoteConfigSource
 */
class FeatureRepositoryImpl(
  private val remoteConfigSource: RemoteConfigSource
) : FeatureRepository {

  /**
   * @return the entry for the key, default value and cache flag of [parameter].
   */
  override fun findEntry(parameter: RemoteConfigParameter): RemoteConfigValue {
    // findEntry and createEntry share one path, so both read the same source entry.
    return createEntry(parameter.key, parameter.defaultValue, parameter.enableCache)
  }

  /**
   * Indicates whether the current repository is enabled.
   */
  override val isEnabled: Boolean
    get() = remoteConfigSource.enabledState.value

  /**
   * Synchronizes the given [parameters].
   */
  override suspend fun sync(parameters: Set<RemoteConfigParameter>?): Boolean {
    // The source's result is returned unchanged.
    return remoteConfigSource.init(parameters)
  }

  override fun cancel() {
    remoteConfigSource.cancel()
  }

  /**
   * FeatureRepositoryImpl Kotlin Flow States
   * @see activeFlow
   * @see enabledFlow
   */

  /**
   * Looks up the entry for [key] in the remote config source.
   */
  fun createEntry(
    key: String, defaultValue: String?, cacheEnabled: Boolean
  ): RemoteConfigValue {
    // Queried on every call, just as isEnabled rereads the source, unlike the two flows, which are
    // fixed at construction.
    return remoteConfigSource.getParameterValue(key, defaultValue, cacheEnabled)
  }

  /**
   * Enabled state, read from the source when this repository is created.
   */
  val enabledFlow: StateFlow<Boolean> = remoteConfigSource.enabledState

  /**
   * Active state, read from the source when this repository is created.
   */
  val activeFlow: StateFlow<Boolean> = remoteConfigSource.readyState
}
