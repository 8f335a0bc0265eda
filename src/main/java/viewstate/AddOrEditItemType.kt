package viewstate

import grid.GridEvent

/**
 * What an add or edit screen handed back to a grid, as the grid view models take it: a voice,
 * sound or soundboard to add by id, a folder to add by name, or a new name for the selected
 * folder (the events griditems.GridItemUseCases builds items from; actions come as their own
 * PageEvent).
 */
object AddOrEditItemType {
    val Voice: GridEvent = GridEvent.Refresh
    val Sound: GridEvent = GridEvent.Undo
    val Soundboard: GridEvent = GridEvent.Redo
    val Folder: GridEvent = GridEvent.Close
    val FolderNewName: GridEvent = GridEvent.Open
}
