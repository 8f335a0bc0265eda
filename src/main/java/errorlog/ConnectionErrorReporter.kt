package errorlog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * Interface for a ConnectionErrorReporter that reports connection errors.
 *
 */
interface ConnectionErrorReporter {
    /**
     * Implementations may throw JSONException while assembling the report from these nullable
     * inputs.
     */
    @Throws(JSONException::class)
    fun reportError(
        connectionParameters: JSONObject?,
        localNetwork: JSONArray?,
        error: String?,
        version: String?
    )
}
