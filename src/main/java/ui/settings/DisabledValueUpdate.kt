/*
 * Writes disabled as the string "true" or "false" under key "value", replacing any earlier entry.
 */
package ui.settings

class DisabledValueUpdate(val disabled:Boolean) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["value"] = disabled.toString()
    }
}
