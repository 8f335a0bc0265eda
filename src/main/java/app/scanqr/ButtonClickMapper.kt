/*
 * Builds a map mutator that stores the given id under "button_clicked".
 */
package app.scanqr

fun buttonClickMapper(id: String): (MutableMap<String, Any?>) -> Unit = {
    it["button_clicked"] = id
}
