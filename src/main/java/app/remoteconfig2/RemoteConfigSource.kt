/*
 * Contract for a remote config provider: fetch, observe readiness, read strings, cancel.
 */
package app.remoteconfig2

import kotlinx.coroutines.flow.StateFlow

interface RemoteConfigSource {
    suspend fun fetchAndActivate(): Boolean
    fun getSettingsState(): StateFlow<Boolean>
    fun getFetchState(): StateFlow<Boolean>
    fun getString(key: String): String?
    fun cancel()
}
