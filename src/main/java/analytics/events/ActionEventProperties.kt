/*
 * Fills an analytics property map for an action: extras first, then a fixed item name, a null
 * error type, the tracker's background when set, and the action name.
 */
package analytics.events

import kotlin.jvm.internal.Lambda

internal class ActionEventProperties(
    private val extras: Map<String, String?>,
    private val base: GridEventTracker,
    private val actionName: String
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        // Extras go in first, so any key set below overwrites a same-named extra.
        p1.putAll(extras)
        p1["item_name"] = "action"
        p1["error_type"] = null
        base.background?.let { bg ->
            p1["background"] = bg
        }
        p1["action_name"] = actionName
    }

}
