package app.feature

import app.remoteconfig.RemoteConfigParameter
import app.remoteconfig.RemoteConfigValue

/**
 * findEntry's return type is non-null, so every parameter must resolve to some value.
 */
interface FeatureRepository {

  /**
   * Indicates whether the current repository is enabled.
   */
  val isEnabled: Boolean

  /**
   * Synchronizes the given [parameters].
   */
  suspend fun sync(parameters: Set<RemoteConfigParameter>?): Boolean

  /**
   * @return an entry for the specified [parameter].
   */
  fun findEntry(parameter: RemoteConfigParameter): RemoteConfigValue

  /**
   * Stops the remote source's work.
   */
  fun cancel()
}
