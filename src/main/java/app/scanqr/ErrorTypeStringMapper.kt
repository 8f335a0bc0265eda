/*
 * Builds a map mutator that writes the given id as "error_type".
 */
package app.scanqr

fun errorTypeStringMapper(id: String): (MutableMap<String, Any?>) -> Unit = {
    it["error_type"] = id
}
