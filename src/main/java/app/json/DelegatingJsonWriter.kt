/*
 * Adapts a ConnectionErrorReporter to JsonEntryWriter: each write passes its four arguments
 * unchanged to reportError, and a JSONException from it reaches the caller.
 */
package app.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import errorlog.ConnectionErrorReporter

class DelegatingJsonWriter(val delegate: ConnectionErrorReporter) : JsonEntryWriter {

    @Throws(JSONException::class)
    override fun write(onError: JSONObject, onRetry: JSONArray, name: String, context: String) {
        delegate.reportError(onError, onRetry, name, context)
    }
}
