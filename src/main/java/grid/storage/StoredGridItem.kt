/*
 * Models one stored cell of a grid page. Every kind shares its own id, the id of its page, and a
 * row and column. Some kinds add one more reference, such as a voice, soundboard or sound id, a
 * last-voice pair or a sort order. Items compare equal and hash by gridItemId alone, whatever
 * their kind or position.
 */
package grid.storage

/**
 * gridItemId must not change while the item is a key in a hash-based set or map, because equals
 * and hashCode both depend on it.
 */
sealed class StoredGridItem(
    open var gridItemId: Long,
    open var pageId: Long,
    open var row: Int,
    open var column: Int
) {
    class VoiceItem(
        gridItemId: Long,
        pageId: Long,
        row: Int,
        column: Int,
        var voiceId: String
    ) : StoredGridItem(gridItemId, pageId, row, column)

    /**
     * Keeps both the index and the id of the last voice next to the common cell fields.
     */
    class VoiceItemWithLast(
        gridItemId: Long,
        pageId: Long,
        row: Int,
        column: Int,
        var lastVoiceIndex: Int,
        var lastVoiceId: String
    ) : StoredGridItem(gridItemId, pageId, row, column)

    class SoundboardItem(
        gridItemId: Long,
        pageId: Long,
        row: Int,
        column: Int,
        var soundboardId: String
    ) : StoredGridItem(gridItemId, pageId, row, column)

    class SoundItem(
        gridItemId: Long,
        pageId: Long,
        row: Int,
        column: Int,
        var soundId: String
    ) : StoredGridItem(gridItemId, pageId, row, column)

    class SequencedItem(
        gridItemId: Long,
        pageId: Long,
        row: Int,
        column: Int,
        var sortOrder: Long
    ) : StoredGridItem(gridItemId, pageId, row, column)

    /**
     * Groups the kinds that add no fields of their own. Because BaseItem is sealed, an exhaustive
     * when over it has to list all eight subclasses.
     */
    sealed class BaseItem(
        gridItemId: Long,
        pageId: Long,
        row: Int,
        column: Int
    ) : StoredGridItem(gridItemId, pageId, row, column) {
        class ActionItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class HotkeyItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class LinkItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class GroupItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class FolderItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class TextItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class TimerItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)

        class MenuItem(
            gridItemId: Long,
            pageId: Long,
            row: Int,
            column: Int
        ) : BaseItem(gridItemId, pageId, row, column)
    }

    /**
     * Kind, page, row and column are ignored, so a VoiceItem and an ActionItem with the same
     * gridItemId are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoredGridItem) return false
        return gridItemId == other.gridItemId
    }

    /**
     * Folds the 64-bit id into an Int by XOR-ing its high half into its low half. For example, id
     * 0x100000002 gives 3.
     */
    @Suppress("MagicNumber")
    override fun hashCode(): Int = (gridItemId xor (gridItemId ushr 32)).toInt()

    /**
     * Prints the runtime subclass name, such as VoiceItem, which the common fields alone would not
     * show.
     */
    override fun toString(): String =
        "StoredGridItem(id=$gridItemId, pageId=$pageId, row=$row, column=$column, type=${this::class.java.simpleName})"
}
