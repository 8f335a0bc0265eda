/*
 * Fills an analytics property map for an action from the extras, a fixed item name, a null error
 * type and the action name, with no background key.
 */
package analytics.events

import kotlin.jvm.internal.Lambda

internal class ActionNameEventProperties(
    private val extras: Map<String, String?>,
    private val actionName: String
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        p1.putAll(extras)
        p1["item_name"] = "action"
        p1["error_type"] = null
        p1["action_name"] = actionName
    }

}
