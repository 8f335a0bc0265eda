/*
 * Applies Firebase Remote Config settings, then fetches and activates remote values, reporting
 * progress through two boolean state flows. fetchAndActivate has to run first. It applies the
 * settings, sets settingsReady, then fetches and sets fetchReady. getString reads settingsReady,
 * and the two getters return the same flow objects that the method writes.
 */
package app.remoteconfig2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.AppLogHolder

class RemoteConfigManager : RemoteConfigSource {

    companion object {
        const val NAME_TAG: String = "FirebaseRemoteConfigManager"
    }

    // Timeout in milliseconds; null means no limit
    private val fetchTimeout: Long? = null

    /**
     * Long.MAX_VALUE as the minimum interval means that once a fetch has succeeded, later fetches
     * are served from the cache. A timeout is converted by truncation, so 1500 ms becomes 1
     * second.
     */
    private val settings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = Long.MAX_VALUE
        fetchTimeout?.let { timeout ->
            fetchTimeoutInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeout)
        }
    }

    /**
     * This is the shared Firebase singleton, so settings and values are global to the process.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * This becomes true once setConfigSettingsAsync succeeds, and it gates getString.
     */
    private val settingsReady = MutableStateFlow(false)
    private val settingsReadyState = settingsReady

    /**
     * This becomes true only after fetchAndActivate succeeds.
     */
    private val fetchReady = MutableStateFlow(false)
    private val fetchReadyState = fetchReady

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun cancel() {
        scope.cancel(null)
    }

    override suspend fun fetchAndActivate(): Boolean {

        return withContext(Dispatchers.IO) {

            val isReady = false

            if (!isReady) {
                // Resetting here lets collectors see not-ready while a new fetch is in progress.
                fetchReady.value = false
            }

            val status: Boolean = try {

                // With no timeout set, Long.MAX_VALUE milliseconds means no practical limit.
                withTimeout(fetchTimeout ?: Long.MAX_VALUE) {

                    // This bridges the Task callback into a suspend call. A failed task resumes
                    // with false instead of throwing.
                    val mSettingsStatus = suspendCoroutine<Boolean> { cont ->
                        remoteConfig.setConfigSettingsAsync(settings).addOnCompleteListener { task ->
                            cont.resume(task.isSuccessful)
                        }
                    }

                    if (!mSettingsStatus) {

                        AppLogHolder.logger?.logError(NAME_TAG, "setConfigSettingsAsync() -> Failed!!")

                        return@withTimeout false

                    } else {

                        AppLogHolder.logger?.logDebug(NAME_TAG, "setConfigSettingsAsync() -> OK")

                        settingsReady.value = true

                        // The inner limit restarts its count, but the outer block still bounds the
                        // settings and fetch steps together.
                        val mFetchStatus = withTimeout(fetchTimeout ?: Long.MAX_VALUE) {
                            suspendCoroutine<Boolean> { cont ->
                                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                                    cont.resume(task.isSuccessful)
                                }
                            }
                        }

                        if (!mFetchStatus) {
                            AppLogHolder.logger?.logError(NAME_TAG, "fetchAndActivate() -> Failed!!")
                            return@withTimeout false
                        } else {
                            AppLogHolder.logger?.logDebug(NAME_TAG, "fetchAndActivate() -> OK")
                            fetchReady.value = true
                            return@withTimeout true
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {

                AppLogHolder.logger?.logWarning(NAME_TAG, "fetchAndActivate() -> Timeout")

                true

            } catch (ex: Exception) {

                AppLogHolder.logger?.logError(NAME_TAG, "fetchAndActivate() -> Failed!! -> $ex")

                false
            }

            return@withContext status
        }
    }

    override fun getFetchState(): StateFlow<Boolean> {
        return fetchReadyState
    }

    override fun getSettingsState(): StateFlow<Boolean> {
        return settingsReadyState
    }

    /**
     * Returns null until settings are applied, and null for keys whose value is not from the
     * backend.
     */
    override fun getString(key: String): String? {
        return if (settingsReady.value) {
            val value = remoteConfig.getValue(key)
            val string = value.asString()
            // Only values that came from the backend are returned
            if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) string else null
        } else {
            null
        }
    }
}
