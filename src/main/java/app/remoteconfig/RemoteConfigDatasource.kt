/*
 * Wraps a lower-level remote config source and keeps an optional per-key string cache in the
 * preference store. init fetches and activates, then stores the live value of each parameter
 * marked cacheable. getParameterValue prefers a cached string when caching is requested. Otherwise
 * it reads the live value, but only while enabledState is true, and it falls back to the caller's
 * default.
 */
package app.remoteconfig

import logging.AppLogHolder
import preferences.PreferenceStore
import kotlinx.coroutines.flow.StateFlow

class RemoteConfigDatasource(
    private val remoteConfig: app.remoteconfig2.RemoteConfigSource,
    private val logger: PreferenceStore,
) : RemoteConfigSource {

    override val readyState: StateFlow<Boolean> = remoteConfig.getFetchState()
    override val enabledState: StateFlow<Boolean> = remoteConfig.getSettingsState()

    override suspend fun init(params: Set<RemoteConfigParameter>?): Boolean {
        logger.setFileName("RemoteConfigDatasource")
        val ready = remoteConfig.fetchAndActivate()
        if (ready && params != null) {
            AppLogHolder.logger?.logWarning(
                tag = "RemoteConfigDatasource",
                message = "cache(params = $params)"
            )
            params.forEach { param ->
                if (param.enableCache) {
                    // Passing false forces a live read, so the cache is filled only with values
                    // fetched from the source.
                    val remoteValue = getParameterValue(param.key, null, false)
                    // Keys with no live value are skipped, which also keeps the non-null assertion
                    // below from failing.
                    if (!remoteValue.isDefaultValue && !remoteValue.isFromCache) {
                        logger.putString(param.key, remoteValue.value!!)
                    }
                }
            }
        }
        return ready
    }

    override fun getParameterValue(
        key: String,
        defaultValue: String?,
        enableCache: Boolean,
    ): RemoteConfigValue {
        var value: String? = null
        var from_cache = false
        // A cache hit is returned without checking enabledState.
        if (enableCache && logger.getString(key) != null) {
            value = logger.getString(key)
            from_cache = true
        } else if (enabledState.value) {
            value = remoteConfig.getString(key)
            if (enableCache) {
                // A null live value removes any stale cached entry for the key.
                value?.let { logger.putString(key, it) } ?: logger.remove(key)
            }
        }
        // For example, disabled with no cache gives value equal to defaultValue and isDefaultValue
        // true, even when defaultValue itself is null.
        return RemoteConfigValue(
            value = value ?: defaultValue,
            isFromCache = from_cache,
            isDefaultValue = value == null,
        )
    }

    override fun cancel(): Boolean {
        remoteConfig.cancel()
        return true
    }

    companion object
}
