/*
 * Fills an analytics property map with the one-based page number, the page count as text and the
 * empty flag as text.
 */
package analytics.events

import kotlin.jvm.internal.Lambda

internal class PageEmptyEventProperties(
    private val pageIndex: Int,
    private val pageCount: Int,
    private val empty: Boolean
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        // Index 2 of 4 pages gives page "3" and number_of_pages "4".
        p1["page"] = "${pageIndex + 1}"
        p1["number_of_pages"] = pageCount.toString()
        p1["empty"] = empty.toString()
    }
}
