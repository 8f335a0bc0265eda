package app.grid.model

/**
 * The folder part of a grid item: the id of the folder's own grid.
 */
data class FolderItem(@JvmField val childGridId: Long)
