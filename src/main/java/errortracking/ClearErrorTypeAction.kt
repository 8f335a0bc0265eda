/*
 * Sets a map's error_type entry to null, and the key stays present.
 */
package errortracking

object ClearErrorTypeAction : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(errorType: MutableMap<String, Any?>) {
        errorType["error_type"] = null
    }
}
