/*
 * Map mutator that sets "error_type" to null, so the key stays present with no value.
 */
package app.scanqr

val clearErrorTypeMapper: (MutableMap<String, Any?>) -> Unit = {
    it["error_type"] = null
}
