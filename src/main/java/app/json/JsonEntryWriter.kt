/*
 * Declares a single write call taking a JSON object, array and two strings.
 */
package app.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface JsonEntryWriter {
    @Throws(JSONException::class)
    fun write(onError: JSONObject, onRetry: JSONArray, name: String, context: String)
}
