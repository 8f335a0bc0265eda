/*
 * Converts grids and grid items between the storage model and the Room entities, in both
 * directions. Grid kinds map one to one onto entity types. An item becomes one entity with an int
 * itemType and one filled sub-entity. An action's kind becomes an int taken from its place in
 * actionCodes. Reading reverses this and relies on the code matching the sub-entity that was
 * filled.
 */
package app.syleren

import app.grid.model.FolderItem
import app.grid.model.RoomGridActionItemEntity
import app.grid.model.RoomGridEntity
import app.grid.model.RoomGridEntityType
import app.grid.model.RoomGridFreeVoiceSlotItemEntity
import app.grid.model.RoomGridItemEntity
import app.grid.model.RoomGridSoundItemEntity
import app.grid.model.RoomGridSoundboardItemEntity
import app.grid.model.RoomGridVoiceItemEntity
import grid.storage.StoredGrid
import grid.storage.StoredGridItem

/**
 * DefaultGrid is stored as the Free grid, TemplateGrid as the Pro grid and NamedGrid as a folder.
 */
fun StoredGrid.toRoomGridEntity(): RoomGridEntity = when (this) {
    is StoredGrid.DefaultGrid -> RoomGridEntity(gridId, RoomGridEntityType.Free, null)
    is StoredGrid.TemplateGrid -> RoomGridEntity(gridId, RoomGridEntityType.Pro, null)
    is StoredGrid.NamedGrid -> RoomGridEntity(gridId, RoomGridEntityType.Folder, name)
}

/**
 * A Folder row whose folderName is null reads back with an empty name.
 */
fun RoomGridEntity.toStoredGrid(): StoredGrid = when (type) {
    RoomGridEntityType.Free -> StoredGrid.DefaultGrid(id)
    RoomGridEntityType.Pro -> StoredGrid.TemplateGrid(id)
    RoomGridEntityType.Folder -> StoredGrid.NamedGrid(id, folderName ?: "")
}

/**
 * Item types are stored as codes 1..6 (Voice, FreeVoiceSlot, Soundboard, Sound, Action, Folder)
 * and action types as codes 1..8 in the declaration order of StoredGridItem.BaseItem.
 */
fun StoredGridItem.toRoomGridItemEntity(): RoomGridItemEntity {
    // Starts with itemType 0; the when below sets the type code and fills the matching sub-entity.
    val entity = RoomGridItemEntity(gridItemId, pageId, row, column, 0)
    when (this) {
        is StoredGridItem.VoiceItem -> { entity.itemType = 1; entity.voiceItem = RoomGridVoiceItemEntity(voiceId) }
        is StoredGridItem.VoiceItemWithLast -> { entity.itemType = 2; entity.freeVoiceSlotItem = RoomGridFreeVoiceSlotItemEntity(lastVoiceIndex, lastVoiceId) }
        is StoredGridItem.SoundboardItem -> { entity.itemType = 3; entity.soundboardItem = RoomGridSoundboardItemEntity(soundboardId) }
        is StoredGridItem.SoundItem -> { entity.itemType = 4; entity.soundItem = RoomGridSoundItemEntity(soundId) }
        is StoredGridItem.BaseItem -> { entity.itemType = 5; entity.actionItem = RoomGridActionItemEntity(actionCodes.indexOf(this::class.java) + 1) }
        is StoredGridItem.SequencedItem -> { entity.itemType = 6; entity.folderItem = FolderItem(sortOrder) }
    }
    return entity
}

/**
 * Each branch dereferences the sub-entity with !!, so itemType 3 with a null soundboardItem throws
 * NullPointerException. Any code other than 1 to 5, including 0, reads back as a SequencedItem.
 */
fun RoomGridItemEntity.toStoredGridItem(): StoredGridItem = when (itemType) {
    1 -> StoredGridItem.VoiceItem(id, pageId, row, column, voiceItem!!.voiceId)
    2 -> StoredGridItem.VoiceItemWithLast(id, pageId, row, column, freeVoiceSlotItem!!.slotIndex, freeVoiceSlotItem!!.lastVoiceId)
    3 -> StoredGridItem.SoundboardItem(id, pageId, row, column, soundboardItem!!.soundboardId)
    4 -> StoredGridItem.SoundItem(id, pageId, row, column, soundItem!!.soundId)
    // Codes match actionCodes positions plus one. For example, TextItem is written as index 5 + 1
    // = 6 and read back here as TextItem. Code 8, or any other unlisted code, gives MenuItem.
    5 -> when (actionItem!!.actionType) {
        1 -> StoredGridItem.BaseItem.ActionItem(id, pageId, row, column)
        2 -> StoredGridItem.BaseItem.HotkeyItem(id, pageId, row, column)
        3 -> StoredGridItem.BaseItem.LinkItem(id, pageId, row, column)
        4 -> StoredGridItem.BaseItem.GroupItem(id, pageId, row, column)
        5 -> StoredGridItem.BaseItem.FolderItem(id, pageId, row, column)
        6 -> StoredGridItem.BaseItem.TextItem(id, pageId, row, column)
        7 -> StoredGridItem.BaseItem.TimerItem(id, pageId, row, column)
        else -> StoredGridItem.BaseItem.MenuItem(id, pageId, row, column)
    }
    else -> StoredGridItem.SequencedItem(id, pageId, row, column, folderItem!!.childGridId)
}

/**
 * List order defines the stored action codes, so reordering it changes what existing rows read
 * back as. A class not in the list gets indexOf -1, is stored as 0 and reads back as MenuItem.
 */
private val actionCodes = listOf(
    StoredGridItem.BaseItem.ActionItem::class.java, StoredGridItem.BaseItem.HotkeyItem::class.java,
    StoredGridItem.BaseItem.LinkItem::class.java, StoredGridItem.BaseItem.GroupItem::class.java,
    StoredGridItem.BaseItem.FolderItem::class.java, StoredGridItem.BaseItem.TextItem::class.java,
    StoredGridItem.BaseItem.TimerItem::class.java, StoredGridItem.BaseItem.MenuItem::class.java
)
