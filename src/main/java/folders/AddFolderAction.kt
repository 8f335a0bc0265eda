package folders

/**
 * What the add/edit folder screen sends to its view model.
 */
sealed class AddFolderAction {
    class FolderNameChanged(val folderName: String) : AddFolderAction()
    object CreateOrRenameClicked : AddFolderAction()
    object Cancel : AddFolderAction()
    object Dismiss : AddFolderAction()
    class InitViewModel(
        val defaultFolderName: String,
        val folderId: Long?,
        val rowIndex: Int,
        val columnIndex: Int,
    ) : AddFolderAction()
}
