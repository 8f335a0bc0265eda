package folders

/**
 * The folder's name and the grid page it was confirmed on; pages are reported 1-based, as the
 * grid's own events report them.
 */
class FolderTrackingProperties(
    private val folderName: String,
    private val pageIndex: Int,
    private val pageCount: Int,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(eventParameters: MutableMap<String, Any?>) {
        eventParameters["folder_name"] = folderName
        eventParameters["page"] = (pageIndex + 1).toString()
        eventParameters["number_of_pages"] = pageCount.toString()
    }
}
