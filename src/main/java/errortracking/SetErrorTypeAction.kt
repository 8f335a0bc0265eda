/*
 * Writes the given error type, which may be null, under a map's error_type key.
 */
package errortracking

class SetErrorTypeAction(private val errorType: String?) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(errorTypeInMap: MutableMap<String, Any?>) {
        errorTypeInMap["error_type"] = errorType
    }
}
