/*
 * Wires the cloud-functions use case to a feature repository over remote config, then runs the
 * connection-error path and the survey path twice. While the sendCloudFunctions flag is unset, no
 * call reaches FirebaseFunctions; after publishAndFetch sets the flag, each path makes one call,
 * in order. The FirebaseFunctions instance records each call as a pair of the callable's name and
 * its payload.
 */
package usecase2

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.feature.FeatureRepositoryImpl
import app.feature.publishAndFetch
import app.json.DelegatingJsonWriter
import app.platform.PlatformModuleImpl
import app.remoteconfig.RemoteConfigDatasource
import app.remoteconfig2.RemoteConfigManager
import app.survey.SurveySender
import com.google.firebase.functions.FirebaseFunctions
import errorlog.ConnectionErrorLogger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import preferences.PreferenceStoreImpl
import survey.SendSurveyResponseUseCase
import surveyrepo.SurveyRepositoryImpl

@RunWith(AndroidJUnit4::class)
class CloudFunctionsUseCaseTest {
    @Test
    fun connectionErrorsAndSurveyAnswersReachCloudFunctionsOnlyWhileTheFlagIsOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The deviceId in the logged error is expected to equal this value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val platform = PlatformModuleImpl(app)
        val features = FeatureRepositoryImpl(RemoteConfigDatasource(RemoteConfigManager(), PreferenceStoreImpl(app)))
        val cloudFunctions = CloudFunctionsUseCase(features)
        val errorLog = DelegatingJsonWriter(ConnectionErrorLogger(platform))
        val survey = SendSurveyResponseUseCase(SurveyRepositoryImpl(SurveySender(platform)), cloudFunctions)
        // getInstance returns a shared instance, so its record is cleared first and then holds
        // only this test's calls.
        val calls = FirebaseFunctions.getInstance().calls.apply { clear() }
        // What the scan screen's view model does on a failed connection, and the rating dialog's on submit
        fun failAndRate() {
            if (cloudFunctions.isCloudFunctionsEnabled()) {
                errorLog.write(JSONObject("""{"port":1234}"""), JSONArray(), "GENERIC_ERROR", "1.0")
            }
            if (survey.surveySettings.isCloudFunctionsEnabled()) survey.surveyRepository.sendResponse(4, "Nice")
        }

        failAndRate()
        assertTrue(calls.isEmpty())
        // The flag is published as the string "true" and fetched, and from then on both checks in
        // failAndRate pass.
        features.publishAndFetch("sendCloudFunctions" to "true")
        failAndRate()

        // Destructuring takes the first two calls: the error log's comes first because failAndRate
        // writes it before it sends the survey answer.
        val (error, answer) = calls
        assertEquals("logConnectionError", error.first)
        with(error.second as JSONObject) {
            // The JSONObject given to write comes back under connectionParameters, so its port is
            // 1234.
            assertEquals(1234, getJSONObject("connectionParameters").getInt("port"))
            assertEquals("GENERIC_ERROR", getString("error"))
            assertEquals("device-1", getString("deviceId"))
        }
        assertEquals("sendSurveyResponse", answer.first)
        assertEquals(listOf(4, "Nice"), (answer.second as JSONObject).run { listOf(getInt("rating"), getString("message")) })
    }
}
