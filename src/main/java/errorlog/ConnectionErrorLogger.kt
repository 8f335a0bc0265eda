/*
 * Reports a connection failure by packing the connection parameters, local network data, error
 * text, app version, platform, current time and device id into one JSON object. It writes that
 * object to the app logger and then sends it to a Firebase callable function. The constructor
 * starts an anonymous Firebase sign-in without waiting for it.
 */
package errorlog

import app.platform.PlatformModule
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import logging.AppLogHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class ConnectionErrorLogger(
    private val connectionRepository: PlatformModule
) : ConnectionErrorReporter {

    private val firebaseRepository = FirebaseFunctions.getInstance()

    companion object {
        const val REPORT_ERROR_CALLABLE_NAME = "logConnectionError"
        const val REPORT_ERROR_KEY = "FirebaseCloudFunctionConnectionError"
    }

    init {
        // The sign-in runs asynchronously, so a report made right after construction may be sent
        // before it finishes.
        FirebaseAuth.getInstance().signInAnonymously()
    }

    @Throws(JSONException::class)
    override fun reportError(
        connectionParameters: JSONObject?,
        localNetwork: JSONArray?,
        error: String?,
        version: String?
    ) {

        val data = JSONObject()

        data.put("connectionParameters", connectionParameters)
        data.put("localNetwork", localNetwork)
        data.put("os", "android")
        data.put("error", error)
        data.put("date", Calendar.getInstance().time)
        data.put("version", version)
        data.put("deviceId", connectionRepository.getAndroidId())
        // Nothing is logged when no logger is set, because logger is nullable.
        AppLogHolder.logger?.logError(REPORT_ERROR_KEY, data.toString())

        // Calls the cloud function with the collected data; its result is not read.
        firebaseRepository.getHttpsCallable(REPORT_ERROR_CALLABLE_NAME).call(data)
    }
}
