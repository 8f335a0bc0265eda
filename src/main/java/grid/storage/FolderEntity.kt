package grid.storage

/**
 * A stored page of a grid: its id (set by the insert), its grid and its index among that grid's
 * pages.
 */
data class FolderEntity(var id: Long, val gridId: Long, val index: Int)
