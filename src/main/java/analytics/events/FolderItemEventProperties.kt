/*
 * Fills an analytics property map for a folder item: extras first, then the fixed item name
 * "folder", a null error type, the child grid's name, whether the counted contents are zero, and
 * the tracker's background when set.
 */
package analytics.events

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import telderia.TeldeRiaItem

internal class FolderItemEventProperties(
    private val extras: Map<String, String?>,
    private val folder: TeldeRiaItem,
    private val folderContents: Ref.IntRef,
    private val base: GridEventTracker
) : Lambda<Unit>(1), Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(p1: MutableMap<String, String?>) {
        p1.putAll(extras)
        p1["item_name"] = "folder"
        p1["error_type"] = null
        // The cast throws unless folder is a TeldeRiaItem.FolderItem.
        p1["folder_name"] = (folder as TeldeRiaItem.FolderItem).childGrid.name
        // The IntRef is read at call time, so 0 gives "true" and 3 gives "false".
        p1["empty"] = ((folderContents.element == 0).toString())
        base.background?.let { bg ->
            p1["background"] = bg
        }
    }

}
