package folderstate

/**
 * The add/edit folder screen's state: the name typed so far, and whether an existing folder is
 * being renamed rather than a new one created.
 */
data class AddFolderState(var folderName: String, var isEditing: Boolean)
