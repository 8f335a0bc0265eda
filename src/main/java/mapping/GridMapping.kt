/*
 * Turns the in-memory grid model into its storage forms: a grid into a StoredGrid, an item into a
 * StoredGridItem row keyed by its page's id, row and column, and a page into a FolderEntity. Each
 * function only reads fields and builds a new object. Action items pair by kind rather than by
 * name: BackActionItem becomes TextItem and SearchActionItem becomes GroupItem, for example, so
 * each new action needs its own branch chosen to match. The item mapping reads page.id, so an
 * item's page must be set first, as the grid item creator does before it returns the item.
 */
package mapping

import grid.storage.FolderEntity
import grid.storage.StoredGrid
import grid.storage.StoredGridItem
import telderia.TeldeRia
import telderia.TeldeRiaItem
import telderia.TeldeRiaPage

/**
 * Named, flat and wide grids map to stored forms that keep the id. Labeled grids are never
 * stored and throw.
 */
fun TeldeRia.toStoredGrid(): StoredGrid = when (this) {
    is TeldeRia.NamedGrid -> StoredGrid.NamedGrid(id, name)
    is TeldeRia.FlatGrid -> StoredGrid.DefaultGrid(id)
    is TeldeRia.WideGrid -> StoredGrid.TemplateGrid(id)
    is TeldeRia.LabeledGrid -> throw Exception("Soundboards shouldn't be stored")
}

/**
 * Each branch copies the id, the page id, row and column. Folder, voice-slot, sound, soundboard and
 * voice items add one more reference.
 */
fun TeldeRiaItem.toStoredGridItem(): StoredGridItem = when (this) {
    is TeldeRiaItem.ActionItem.BackActionItem -> StoredGridItem.BaseItem.TextItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.RefreshActionItem -> StoredGridItem.BaseItem.TimerItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.HelpActionItem -> StoredGridItem.BaseItem.MenuItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.SettingsActionItem -> StoredGridItem.BaseItem.LinkItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.HomeActionItem -> StoredGridItem.BaseItem.HotkeyItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.ForwardActionItem -> StoredGridItem.BaseItem.ActionItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.ExitActionItem -> StoredGridItem.BaseItem.FolderItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.ActionItem.SearchActionItem -> StoredGridItem.BaseItem.GroupItem(id, page.id, position.row, position.column)
    is TeldeRiaItem.FolderItem -> StoredGridItem.SequencedItem(id, page.id, position.row, position.column, childGridId)
    is TeldeRiaItem.FreeVoiceSlotItem -> StoredGridItem.VoiceItemWithLast(id, page.id, position.row, position.column, slotIndex, lastVoiceId)
    is TeldeRiaItem.SoundItem -> StoredGridItem.SoundItem(id, page.id, position.row, position.column, sound.id)
    is TeldeRiaItem.SoundboardItem -> StoredGridItem.SoundboardItem(id, page.id, position.row, position.column, soundboard.id)
    is TeldeRiaItem.VoiceItem -> StoredGridItem.VoiceItem(id, page.id, position.row, position.column, voice.id)
}

/**
 * Takes the grid id through the page's grid: a page with id 5 and index 2 on grid 7 gives
 * FolderEntity(5, 7, 2).
 */
fun TeldeRiaPage.toFolderEntity(): FolderEntity = FolderEntity(id, grid.id, index)
