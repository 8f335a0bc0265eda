/*
 * Writes enabled as the string "true" or "false" under key "value", replacing any earlier entry.
 */
package ui.settings

class EnabledValueUpdate(val enabled:Boolean) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["value"] = enabled.toString()
    }
}
