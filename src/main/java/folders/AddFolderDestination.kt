package folders

/**
 * Where the add/edit folder screen goes: EndScreen closes it, with the folder's name or null when
 * nothing was confirmed.
 */
sealed class AddFolderDestination {
    data class EndScreen(val folderName: String?) : AddFolderDestination()
}
