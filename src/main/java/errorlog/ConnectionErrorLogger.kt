package errorlog

import app.platform.PlatformModule
import callbacks.RepositoryTaskContinuation
import callbacks.TaskListeners
import com.google.firebase.auth.FirebaseAuth
import functions.CallContinuation
import functions.CallOptions
import functions.FirebaseRepository
import logging.AppLogHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tasks.CompletableTask
import tasks.DefaultExecutors
import java.util.Calendar

class ConnectionErrorLogger(
    private val connectionRepository: PlatformModule
) : ConnectionErrorReporter {

    private val firebaseRepository = FirebaseRepository.getInstance()

    companion object {
        const val REPORT_ERROR_CALLABLE_NAME = "logConnectionError"
        const val REPORT_ERROR_KEY = "FirebaseCloudFunctionConnectionError"
    }

    init {
        FirebaseAuth.getInstance().b()
    }

    @Throws(JSONException::class)
    override fun reportError(
        connectionParameters: JSONObject?,
        localNetwork: JSONArray?,
        error: String?,
        version: String?
    ) {

        // JSONObject.put with a null value removes the key, so null inputs leave their fields
        // absent from the payload.
        val data = JSONObject()

        data.put("connectionParameters", connectionParameters)
        data.put("localNetwork", localNetwork)
        data.put("os", "android")
        data.put("error", error)
        data.put("date", Calendar.getInstance().time)
        data.put("version", version)
        data.put("deviceId", connectionRepository.getAndroidId())
        // The payload is logged before the remote call, so it is recorded even if the callable
        // never runs. Nothing is logged when no logger is set.
        AppLogHolder.logger?.logError(REPORT_ERROR_KEY, data.toString())

        val onCompleteListener = CallOptions()

        // Once the repository is ready, call the cloud function with the collected data
        val providerTask = FirebaseRepository.ready.task
        val contextContinuation = RepositoryTaskContinuation(firebaseRepository, 9)
        val executor = DefaultExecutors.executor
        // The callable runs only after FirebaseRepository.ready completes and the context
        // continuation finishes, both on the same executor.
        val contextTask = providerTask.continueWithTask(executor, contextContinuation)
        val callContinuation = CallContinuation(
            firebaseRepository,
            REPORT_ERROR_CALLABLE_NAME,
            data,
            onCompleteListener
        )

        (contextTask as CompletableTask).continueWithTask(executor, callContinuation)
            .addListener(TaskListeners.DEFAULT)
    }
}
