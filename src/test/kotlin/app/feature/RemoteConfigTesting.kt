package app.feature

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/**
 * Publishes [values] on the remote-config stand-in, then runs the app's fetch and activate while
 * the main looper delivers the SDK's completion callbacks, as it does in the running app.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun FeatureRepository.publishAndFetch(vararg values: Pair<String, String>): Boolean {
    FirebaseRemoteConfig.published.apply { clear(); putAll(values) }
    val fetched = CoroutineScope(Dispatchers.IO).async { sync(null) }
    while (!fetched.isCompleted) shadowOf(Looper.getMainLooper()).idle()
    return fetched.getCompleted()
}
