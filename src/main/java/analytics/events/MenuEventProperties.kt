/*
 * Puts the menu name and a null error type into an analytics property map.
 */
package analytics.events

import kotlin.jvm.internal.Lambda

internal class MenuEventProperties(
    private val menuName: String
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        p1["menu_name"] = menuName
        p1["error_type"] = null
    }

}
