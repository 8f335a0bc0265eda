/*
 * Builds the feature repository over the app's remote-config datasource and preference store, then
 * reads two parameters before and after a fetch. Before the fetch, showInAppReview reads its app
 * default "true", marked isDefaultValue. After publishAndFetch publishes only showInAppReview as
 * "false", that key reads a fetched "false" with no default mark. sendCloudFunctions, which is not
 * published, still reads its default "false" marked as a default.
 */
package app.feature

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.remoteconfig.RemoteConfigDatasource
import app.remoteconfig.RemoteConfigParameter
import app.remoteconfig.RemoteConfigValue
import app.remoteconfig2.RemoteConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import preferences.PreferenceStoreImpl

@RunWith(AndroidJUnit4::class)
class FeatureRepositoryTest {
    @Test
    fun aFlagReadsTheAppsDefaultUntilAFetchedValueReplacesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val features = FeatureRepositoryImpl(RemoteConfigDatasource(RemoteConfigManager(), PreferenceStoreImpl(app)))
        val review = RemoteConfigParameter("showInAppReview", "true")
        val cloud = RemoteConfigParameter("sendCloudFunctions", "false")
        assertEquals(RemoteConfigValue("true", isDefaultValue = true), features.findEntry(review))

        // publishAndFetch first clears every published value, so only this pair is published; it
        // returns what sync returned.
        assertTrue(features.publishAndFetch("showInAppReview" to "false"))

        assertEquals(RemoteConfigValue("false"), features.findEntry(review))
        // A key the console doesn't publish keeps the app's default
        assertEquals(RemoteConfigValue("false", isDefaultValue = true), features.findEntry(cloud))
        assertTrue(features.isEnabled)
    }
}
