/*
 * Three kinds: folder, page or item; GridViewState holds one, or null, in showDeleteConfirmDialog.
 */
package grid

enum class FolderKind {
	FOLDER, PAGE, ITEM

}
