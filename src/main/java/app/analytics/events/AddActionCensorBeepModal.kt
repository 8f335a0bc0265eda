/*
 * Writes fixed modal parameters into a map supplied by the caller.
 */
package app.analytics.events

object AddActionCensorBeepModal : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(eventParameters: MutableMap<String, Any?>) {
        eventParameters["modal_name"] = "add_action_censor_beep"
        // The key is stored with a null value rather than left out of the map.
        eventParameters["error_type"] = null
    }
}
