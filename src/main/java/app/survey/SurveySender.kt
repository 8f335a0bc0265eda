package app.survey

import app.platform.PlatformModule
import com.google.firebase.functions.FirebaseFunctions
import logging.AppLogHolder
import org.json.JSONObject

/**
 * Sends each survey answer to the survey cloud function, with the device id, the way
 * errorlog.ConnectionErrorLogger sends connection errors.
 */
class SurveySender(
    private val platformModule: PlatformModule
) : SurveySenderApi {

    private val functions = FirebaseFunctions.getInstance()

    companion object {
        const val SEND_SURVEY_CALLABLE_NAME = "sendSurveyResponse"
    }

    override fun send(rating: Int, message: String) {
        val data = JSONObject()
        data.put("rating", rating)
        data.put("message", message)
        data.put("os", "android")
        data.put("deviceId", platformModule.getAndroidId())
        AppLogHolder.logger?.logDebug("SurveySender", data.toString())

        functions.getHttpsCallable(SEND_SURVEY_CALLABLE_NAME).call(data)
    }
}
