/*
 * Builds the analytics parameters for a folder page, turning the zero-based page index into a
 * one-based label.
 */
package app.folder.viewmodel

public class FolderPageEventParams(
    pageNumber: Int
) : Function1<MutableMap<String, String?>, kotlin.Unit> {

    val pageNumber: Int

    init {
        this.pageNumber = pageNumber
    }

    public override fun invoke(params: MutableMap<String, String?>) {
        params.put("error_type", null)
        // For example, pageNumber 0 is written as "1".
        params.put("page", (this.pageNumber + 1).toString())
        params.put("background", "folder_grid")
    }
}
