/*
 * Kind of a grid row: free, pro or folder.
 */
package app.grid.model

enum class RoomGridEntityType {
    Free,
    Pro,
    Folder
}
