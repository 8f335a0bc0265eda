/*
 * Contract for reading remote config strings: init fetches and may cache the given parameters, and
 * each lookup reports where its value came from.
 */
package app.remoteconfig

import kotlinx.coroutines.flow.StateFlow

interface RemoteConfigSource {
    val readyState: StateFlow<Boolean>
    val enabledState: StateFlow<Boolean>
    fun cancel(): Boolean
    suspend fun init(params: Set<RemoteConfigParameter>?): Boolean
    fun getParameterValue(
        key: String,
        defaultValue: String?,
        enableCache: Boolean
    ): RemoteConfigValue
}
