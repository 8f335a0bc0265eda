/*
 * Puts the one-based page number and the page count into an analytics property map.
 */
package analytics.events

import kotlin.jvm.internal.Lambda

internal class PageEventProperties(
    private val pageIndex: Int,
    private val pageCount: Int,
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        // Index 0 of 2 pages gives page "1".
        p1["page"] = "${pageIndex + 1}"
        p1["number_of_pages"] = pageCount.toString()
    }
}
