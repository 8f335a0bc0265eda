/*
 * Reads and writes rows of the gridItems table, mapping each row to a RoomGridItemEntity whose
 * optional voice, free voice slot, soundboard, sound, action and folder parts are flattened into
 * prefixed columns. The constructor builds an insert adapter, an update adapter and a shared
 * delete statement, all over the one database handle. The insert, update and delete methods use
 * these inside a write transaction. The query methods bind their parameters to a pooled
 * RoomSQLiteQuery and decode the cursor by hand. Item and action type codes pass through the
 * static converters at the bottom on every write and read, so a stored name outside their lists
 * makes a read throw.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.grid.model.ActionTypeNames;
import app.grid.model.FolderItem;
import app.grid.model.RoomGridItemTypes;
import app.grid.model.RoomGridActionItemEntity;
import app.grid.model.RoomGridFreeVoiceSlotItemEntity;
import app.grid.model.RoomGridItemEntity;
import app.grid.model.RoomGridSoundItemEntity;
import app.grid.model.RoomGridSoundboardItemEntity;
import app.grid.model.RoomGridVoiceItemEntity;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method hands its work to CoroutinesRoom.execute and returns through the given Kotlin
 * continuation, so callers see each one as a suspending function.
 */
public final class GridItemDaoImpl implements SoundDataSource {
  /**
   * Shared by the adapters, the delete statement and the queries; writes open their transactions
   * on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes a new row from a RoomGridItemEntity, using the bind override set up in the constructor.
   */
  public final EntityInsertionAdapter __insertionAdapterOfRoomGridItemEntity;

  /**
   * Rewrites every column of an existing row, matched on the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfRoomGridItemEntity;

  /**
   * Cached DELETE-by-id statement, acquired and released around each use in countSounds.
   */
  public final DeleteGridItemStatement __preparedStmtOfDeleteGridItem;

  public GridItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 12 follow the column order in the INSERT below; each optional part
    // binds NULL to all of its columns when the part itself is null.
    this.__insertionAdapterOfRoomGridItemEntity = new EntityInsertionAdapter(__db) {
      @Override
      public final void bind(SupportSQLiteStatement stmt, Object o) {
        final RoomGridItemEntity value = (RoomGridItemEntity) o;
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.pageId);
        stmt.bindLong(3, value.row);
        stmt.bindLong(4, value.column);
        // A type code of 0 means no type and is stored as NULL, the same result itemTypeToString
        // gives for 0.
        if (value.itemType == 0) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, itemTypeToString(GridItemDaoImpl.this, value.itemType));
        }
        // A voice part whose voiceId is null writes the same NULL as a missing part, so both cases
        // read back as a null voiceItem.
        final RoomGridVoiceItemEntity _tmpVoice = value.voiceItem;
        if (_tmpVoice != null) {
          if (_tmpVoice.voiceId == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpVoice.voiceId);
          }
        } else {
          stmt.bindNull(6);
        }
        // The slot index is bound whenever the part exists, so a present free voice slot always
        // leaves column 7 non-null and reads back as an object even when lastVoiceId is null.
        final RoomGridFreeVoiceSlotItemEntity _tmpFreeVoiceSlot = value.freeVoiceSlotItem;
        if (_tmpFreeVoiceSlot != null) {
          stmt.bindLong(7, _tmpFreeVoiceSlot.slotIndex);
          if (_tmpFreeVoiceSlot.lastVoiceId == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpFreeVoiceSlot.lastVoiceId);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        final RoomGridSoundboardItemEntity _tmpSoundboard = value.soundboardItem;
        if (_tmpSoundboard != null) {
          if (_tmpSoundboard.soundboardId == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpSoundboard.soundboardId);
          }
        } else {
          stmt.bindNull(9);
        }
        final RoomGridSoundItemEntity _tmpSound = value.soundItem;
        if (_tmpSound != null) {
          if (_tmpSound.soundId == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSound.soundId);
          }
        } else {
          stmt.bindNull(10);
        }
        // Action code 0 is stored as NULL, and a NULL action column reads back as no action part,
        // so an action part holding code 0 comes back as null.
        final RoomGridActionItemEntity _tmpAction = value.actionItem;
        if (_tmpAction != null) {
          if (_tmpAction.actionType == 0) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, actionTypeToString(GridItemDaoImpl.this, _tmpAction.actionType));
          }
        } else {
          stmt.bindNull(11);
        }
        // The child grid id is a plain long, so a present folder part always writes a non-null
        // value and reads back intact.
        final FolderItem _tmpFolder = value.folderItem;
        if (_tmpFolder != null) {
          stmt.bindLong(12, _tmpFolder.childGridId);
        } else {
          stmt.bindNull(12);
        }
      }

      @Override
      public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new entity with id 0 leaves the key to
        // SQLite for an integer primary key. OR ABORT makes a constraint violation throw, and the
        // caller's transaction then rolls back.
        return "INSERT OR ABORT INTO `gridItems` (`id`,`pageId`,`row`,`column`,`itemType`,`voiceItem_voiceId`,`freeVoiceSlotItem_slotIndex`,`freeVoiceSlotItem_lastVoiceId`,`soundboardItem_soundboardId`,`soundItem_soundId`,`actionItem_actionType`,`folderItem_childGridId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Binds the same 12 values as the insert adapter, in the same order, then binds the id again
    // as parameter 13 for the WHERE clause.
    this.__updateAdapterOfRoomGridItemEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public final void bind(SupportSQLiteStatement stmt, Object o) {
        final RoomGridItemEntity value = (RoomGridItemEntity) o;
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.pageId);
        stmt.bindLong(3, value.row);
        stmt.bindLong(4, value.column);
        if (value.itemType == 0) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, itemTypeToString(GridItemDaoImpl.this, value.itemType));
        }
        final RoomGridVoiceItemEntity _tmpVoice = value.voiceItem;
        if (_tmpVoice != null) {
          if (_tmpVoice.voiceId == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpVoice.voiceId);
          }
        } else {
          stmt.bindNull(6);
        }
        final RoomGridFreeVoiceSlotItemEntity _tmpFreeVoiceSlot = value.freeVoiceSlotItem;
        if (_tmpFreeVoiceSlot != null) {
          stmt.bindLong(7, _tmpFreeVoiceSlot.slotIndex);
          if (_tmpFreeVoiceSlot.lastVoiceId == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpFreeVoiceSlot.lastVoiceId);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        final RoomGridSoundboardItemEntity _tmpSoundboard = value.soundboardItem;
        if (_tmpSoundboard != null) {
          if (_tmpSoundboard.soundboardId == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpSoundboard.soundboardId);
          }
        } else {
          stmt.bindNull(9);
        }
        final RoomGridSoundItemEntity _tmpSound = value.soundItem;
        if (_tmpSound != null) {
          if (_tmpSound.soundId == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSound.soundId);
          }
        } else {
          stmt.bindNull(10);
        }
        final RoomGridActionItemEntity _tmpAction = value.actionItem;
        if (_tmpAction != null) {
          if (_tmpAction.actionType == 0) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, actionTypeToString(GridItemDaoImpl.this, _tmpAction.actionType));
          }
        } else {
          stmt.bindNull(11);
        }
        final FolderItem _tmpFolder = value.folderItem;
        if (_tmpFolder != null) {
          stmt.bindLong(12, _tmpFolder.childGridId);
        } else {
          stmt.bindNull(12);
        }
        // Parameter 13 selects the row to change; because it equals parameter 1, an update leaves
        // an item's id unchanged.
        stmt.bindLong(13, value.id);
      }

      @Override
      public final String createQuery() {
        // Example: an entity with id 42 whose row moves from 1 to 2 rewrites all columns of row 42
        // only. If no row has id 42, nothing changes and handle counts 0.
        return "UPDATE OR ABORT `gridItems` SET `id` = ?,`pageId` = ?,`row` = ?,`column` = ?,`itemType` = ?,`voiceItem_voiceId` = ?,`freeVoiceSlotItem_slotIndex` = ?,`freeVoiceSlotItem_lastVoiceId` = ?,`soundboardItem_soundboardId` = ?,`soundItem_soundId` = ?,`actionItem_actionType` = ?,`folderItem_childGridId` = ? WHERE `id` = ?";
      }
    };
    // Shared delete statement, reused across calls to countSounds.
    this.__preparedStmtOfDeleteGridItem = new DeleteGridItemStatement(__db);
  }

  /**
   * Looks up the item in one cell of one page, for example pageId 3, row 0, column 2, and yields
   * that entity, or null when the cell is empty. The LEFT JOIN with gridPages filters nothing,
   * because the WHERE clause tests only item columns. SELECT I.* limits the result columns to
   * those of gridItems.
   */
  @Override
  public Object getByPosition(final long pageId, final int row, final int column,
      final Continuation<? super RoomGridItemEntity> arg3) {
    final String _sql = "SELECT I.* FROM gridItems AS I LEFT JOIN gridPages AS P on P.id = I.pageId WHERE I.pageId = ? AND I.`row` = ? AND I.`column` = ?";
    // Pooled query with room for 3 arguments; it is released in the finally block once the cursor
    // has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, row);
    _argIndex = 3;
    _statement.bindLong(_argIndex, column);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened; the returned Object is either the entity or the
    // coroutine suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomGridItemEntity>() {
      @Override
      public RoomGridItemEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name, so decoding does not depend on the table's
          // column order; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "column");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfVoiceItemVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceItem_voiceId");
          final int _cursorIndexOfFreeVoiceSlotItemSlotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "freeVoiceSlotItem_slotIndex");
          final int _cursorIndexOfFreeVoiceSlotItemLastVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "freeVoiceSlotItem_lastVoiceId");
          final int _cursorIndexOfSoundboardItemSoundboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundboardItem_soundboardId");
          final int _cursorIndexOfSoundItemSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundItem_soundId");
          final int _cursorIndexOfActionItemActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionItem_actionType");
          final int _cursorIndexOfFolderItemChildGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderItem_childGridId");
          final RoomGridItemEntity _result;
          // Only the first row is decoded; any further rows at the same position are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPageId;
            _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
            final int _tmpRow;
            _tmpRow = _cursor.getInt(_cursorIndexOfRow);
            final int _tmpColumn;
            _tmpColumn = _cursor.getInt(_cursorIndexOfColumn);
            final int _tmpItemType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItemType);
            // A NULL itemType column gives code 0; an unknown name throws IllegalArgumentException
            // and the whole query fails.
            _tmpItemType = itemTypeFromString(GridItemDaoImpl.this, _tmp);
            final RoomGridVoiceItemEntity _tmpVoice;
            // An embedded part is built only when its column holds a value; a NULL column leaves
            // the part null.
            if (! (_cursor.isNull(_cursorIndexOfVoiceItemVoiceId) && _cursor.isNull(_cursorIndexOfVoiceItemVoiceId))) {
              final String _tmpVoiceId;
              if (_cursor.isNull(_cursorIndexOfVoiceItemVoiceId)) {
                _tmpVoiceId = null;
              } else {
                _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceItemVoiceId);
              }
              _tmpVoice = new RoomGridVoiceItemEntity(_tmpVoiceId);
            }  else  {
              _tmpVoice = null;
            }
            final RoomGridFreeVoiceSlotItemEntity _tmpFreeVoiceSlot;
            // The free voice slot part is null only when both of its columns are NULL; if either
            // column holds a value, the part is built.
            if (! (_cursor.isNull(_cursorIndexOfFreeVoiceSlotItemSlotIndex) && _cursor.isNull(_cursorIndexOfFreeVoiceSlotItemLastVoiceId))) {
              final int _tmpSlotIndex;
              _tmpSlotIndex = _cursor.getInt(_cursorIndexOfFreeVoiceSlotItemSlotIndex);
              final String _tmpLastVoiceId;
              if (_cursor.isNull(_cursorIndexOfFreeVoiceSlotItemLastVoiceId)) {
                _tmpLastVoiceId = null;
              } else {
                _tmpLastVoiceId = _cursor.getString(_cursorIndexOfFreeVoiceSlotItemLastVoiceId);
              }
              _tmpFreeVoiceSlot = new RoomGridFreeVoiceSlotItemEntity(_tmpSlotIndex,_tmpLastVoiceId);
            }  else  {
              _tmpFreeVoiceSlot = null;
            }
            final RoomGridSoundboardItemEntity _tmpSoundboard;
            if (! (_cursor.isNull(_cursorIndexOfSoundboardItemSoundboardId) && _cursor.isNull(_cursorIndexOfSoundboardItemSoundboardId))) {
              final String _tmpSoundboardId;
              if (_cursor.isNull(_cursorIndexOfSoundboardItemSoundboardId)) {
                _tmpSoundboardId = null;
              } else {
                _tmpSoundboardId = _cursor.getString(_cursorIndexOfSoundboardItemSoundboardId);
              }
              _tmpSoundboard = new RoomGridSoundboardItemEntity(_tmpSoundboardId);
            }  else  {
              _tmpSoundboard = null;
            }
            final RoomGridSoundItemEntity _tmpSound;
            if (! (_cursor.isNull(_cursorIndexOfSoundItemSoundId) && _cursor.isNull(_cursorIndexOfSoundItemSoundId))) {
              final String _tmpSoundId;
              if (_cursor.isNull(_cursorIndexOfSoundItemSoundId)) {
                _tmpSoundId = null;
              } else {
                _tmpSoundId = _cursor.getString(_cursorIndexOfSoundItemSoundId);
              }
              _tmpSound = new RoomGridSoundItemEntity(_tmpSoundId);
            }  else  {
              _tmpSound = null;
            }
            final RoomGridActionItemEntity _tmpAction;
            if (! (_cursor.isNull(_cursorIndexOfActionItemActionType) && _cursor.isNull(_cursorIndexOfActionItemActionType))) {
              final int _tmpActionType;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfActionItemActionType);
              // Decoded through actionTypeFromString, so an unknown stored name throws here.
              _tmpActionType = actionTypeFromString(GridItemDaoImpl.this, _tmp_1);
              _tmpAction = new RoomGridActionItemEntity(_tmpActionType);
            }  else  {
              _tmpAction = null;
            }
            final FolderItem _tmpFolder;
            if (! (_cursor.isNull(_cursorIndexOfFolderItemChildGridId) && _cursor.isNull(_cursorIndexOfFolderItemChildGridId))) {
              final long _tmpChildGridId;
              _tmpChildGridId = _cursor.getLong(_cursorIndexOfFolderItemChildGridId);
              _tmpFolder = new FolderItem(_tmpChildGridId);
            }  else  {
              _tmpFolder = null;
            }
            // Argument order must match the RoomGridItemEntity constructor: id, pageId, row,
            // column, itemType, then the six optional parts.
            _result = new RoomGridItemEntity(_tmpId,_tmpPageId,_tmpRow,_tmpColumn,_tmpItemType,_tmpVoice,_tmpFreeVoiceSlot,_tmpSoundboard,_tmpSound,_tmpAction,_tmpFolder);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even when decoding throws, which
          // returns the query to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Counts the items on all pages that belong to gridId. Filtering on P.gridId drops items whose
   * pageId has no page row, because their joined P columns are NULL. Example: grid 5 with two
   * pages holding 3 and 4 items yields 7. A grid with no pages yields 0, because COUNT(*) returns
   * one row.
   */
  @Override
  public Object getParentId(final long gridId, final Continuation<? super Long> arg2) {
    final String _sql = "SELECT COUNT(*) FROM gridItems AS I LEFT JOIN gridPages AS P on P.id = I.pageId WHERE P.gridId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gridId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  /**
   * Lists every item on page pageId, sorted by row and then column, so a 2x2 page comes back as
   * (0,0), (0,1), (1,0), (1,1). An empty page gives an empty list rather than null.
   */
  @Override
  public Object getAllInFolder(final long pageId,
      final Continuation<? super List<RoomGridItemEntity>> arg3) {
    // row and column are backquoted because both are SQLite keywords.
    final String _sql = "SELECT * FROM gridItems WHERE pageId = ? ORDER BY `row`, `column`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomGridItemEntity>>() {
      @Override
      public List<RoomGridItemEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "column");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfVoiceItemVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceItem_voiceId");
          final int _cursorIndexOfFreeVoiceSlotItemSlotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "freeVoiceSlotItem_slotIndex");
          final int _cursorIndexOfFreeVoiceSlotItemLastVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "freeVoiceSlotItem_lastVoiceId");
          final int _cursorIndexOfSoundboardItemSoundboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundboardItem_soundboardId");
          final int _cursorIndexOfSoundItemSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundItem_soundId");
          final int _cursorIndexOfActionItemActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionItem_actionType");
          final int _cursorIndexOfFolderItemChildGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderItem_childGridId");
          // Sized from the cursor's row count so the list does not regrow while it is filled.
          final List<RoomGridItemEntity> _result = new ArrayList<RoomGridItemEntity>(_cursor.getCount());
          // Each row is decoded with the same rules as in getByPosition and appended in cursor
          // order, which keeps the ORDER BY.
          while(_cursor.moveToNext()) {
            final RoomGridItemEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPageId;
            _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
            final int _tmpRow;
            _tmpRow = _cursor.getInt(_cursorIndexOfRow);
            final int _tmpColumn;
            _tmpColumn = _cursor.getInt(_cursorIndexOfColumn);
            final int _tmpItemType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItemType);
            _tmpItemType = itemTypeFromString(GridItemDaoImpl.this, _tmp);
            final RoomGridVoiceItemEntity _tmpVoice;
            if (! (_cursor.isNull(_cursorIndexOfVoiceItemVoiceId) && _cursor.isNull(_cursorIndexOfVoiceItemVoiceId))) {
              final String _tmpVoiceId;
              if (_cursor.isNull(_cursorIndexOfVoiceItemVoiceId)) {
                _tmpVoiceId = null;
              } else {
                _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceItemVoiceId);
              }
              _tmpVoice = new RoomGridVoiceItemEntity(_tmpVoiceId);
            }  else  {
              _tmpVoice = null;
            }
            final RoomGridFreeVoiceSlotItemEntity _tmpFreeVoiceSlot;
            if (! (_cursor.isNull(_cursorIndexOfFreeVoiceSlotItemSlotIndex) && _cursor.isNull(_cursorIndexOfFreeVoiceSlotItemLastVoiceId))) {
              final int _tmpSlotIndex;
              _tmpSlotIndex = _cursor.getInt(_cursorIndexOfFreeVoiceSlotItemSlotIndex);
              final String _tmpLastVoiceId;
              if (_cursor.isNull(_cursorIndexOfFreeVoiceSlotItemLastVoiceId)) {
                _tmpLastVoiceId = null;
              } else {
                _tmpLastVoiceId = _cursor.getString(_cursorIndexOfFreeVoiceSlotItemLastVoiceId);
              }
              _tmpFreeVoiceSlot = new RoomGridFreeVoiceSlotItemEntity(_tmpSlotIndex,_tmpLastVoiceId);
            }  else  {
              _tmpFreeVoiceSlot = null;
            }
            final RoomGridSoundboardItemEntity _tmpSoundboard;
            if (! (_cursor.isNull(_cursorIndexOfSoundboardItemSoundboardId) && _cursor.isNull(_cursorIndexOfSoundboardItemSoundboardId))) {
              final String _tmpSoundboardId;
              if (_cursor.isNull(_cursorIndexOfSoundboardItemSoundboardId)) {
                _tmpSoundboardId = null;
              } else {
                _tmpSoundboardId = _cursor.getString(_cursorIndexOfSoundboardItemSoundboardId);
              }
              _tmpSoundboard = new RoomGridSoundboardItemEntity(_tmpSoundboardId);
            }  else  {
              _tmpSoundboard = null;
            }
            final RoomGridSoundItemEntity _tmpSound;
            if (! (_cursor.isNull(_cursorIndexOfSoundItemSoundId) && _cursor.isNull(_cursorIndexOfSoundItemSoundId))) {
              final String _tmpSoundId;
              if (_cursor.isNull(_cursorIndexOfSoundItemSoundId)) {
                _tmpSoundId = null;
              } else {
                _tmpSoundId = _cursor.getString(_cursorIndexOfSoundItemSoundId);
              }
              _tmpSound = new RoomGridSoundItemEntity(_tmpSoundId);
            }  else  {
              _tmpSound = null;
            }
            final RoomGridActionItemEntity _tmpAction;
            if (! (_cursor.isNull(_cursorIndexOfActionItemActionType) && _cursor.isNull(_cursorIndexOfActionItemActionType))) {
              final int _tmpActionType;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfActionItemActionType);
              _tmpActionType = actionTypeFromString(GridItemDaoImpl.this, _tmp_1);
              _tmpAction = new RoomGridActionItemEntity(_tmpActionType);
            }  else  {
              _tmpAction = null;
            }
            final FolderItem _tmpFolder;
            if (! (_cursor.isNull(_cursorIndexOfFolderItemChildGridId) && _cursor.isNull(_cursorIndexOfFolderItemChildGridId))) {
              final long _tmpChildGridId;
              _tmpChildGridId = _cursor.getLong(_cursorIndexOfFolderItemChildGridId);
              _tmpFolder = new FolderItem(_tmpChildGridId);
            }  else  {
              _tmpFolder = null;
            }
            _item = new RoomGridItemEntity(_tmpId,_tmpPageId,_tmpRow,_tmpColumn,_tmpItemType,_tmpVoice,_tmpFreeVoiceSlot,_tmpSoundboard,_tmpSound,_tmpAction,_tmpFolder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  /**
   * Inserts entity inside a write transaction and yields the new row id; with id 0, nullif in the
   * insert SQL lets the database pick the id. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back.
   */
  @Override
  public Object insert(final RoomGridItemEntity entity, final Continuation<? super Long> arg2) {
    // true routes the work through Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomGridItemEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  /**
   * Rewrites the stored row that has entity.id and yields how many rows matched; 0 means no row
   * had that id and nothing changed.
   */
  @Override
  public Object update(final RoomGridItemEntity entity, final Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and returns the affected row count.
          _total +=__updateAdapterOfRoomGridItemEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  /**
   * Deletes the grid item whose id is id and yields the number of rows removed, which is 0 when no
   * such row exists. The shared DELETE statement runs inside a write transaction.
   */
  @Override
  public Object countSounds(final long id, final Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the cached statement, which must be given back with release; that
        // happens in the finally block after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGridItem.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction begins, since binding touches only the statement.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteGridItem.release(_stmt);
        }
      }
    }, arg2);
  }

  // Item and action types are stored as 1-based codes; 0 stands for no value (SQL NULL).
  public static String actionTypeToString(final GridItemDaoImpl dao, final int _value) {
    // dao only has to be non-null, otherwise requireNonNull throws NullPointerException; the bind
    // code passes GridItemDaoImpl.this.
    Objects.requireNonNull(dao);
    if (_value == 0) {
      return null;
    } else {
      // Maps codes 1 to 8 to the names stored in actionItem_actionType. actionTypeFromString must
      // map each name back to the same code, for example 6 to Beep and Beep back to 6.
      switch (_value) {
        case 1: {
          return "ToggleMuteMic";
        }
        case 2: {
          return "ToggleHearMyVoice";
        }
        case 3: {
          return "ToggleBackgroundEffect";
        }
        case 4: {
          return "ToggleVoiceChanger";
        }
        case 5: {
          return "ToggleMuteSoundsForMe";
        }
        case 6: {
          return "Beep";
        }
        case 7: {
          return "SetRandomVoice";
        }
        case 8: {
          return "StopAllSounds";
        }
        // A code outside 0 to 8 throws, so writing such an entity fails inside bind and aborts the
        // insert or update.
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
              + ActionTypeNames.nameOf(_value));
        }
      }
    }
  }

  /**
   * Reverses actionTypeToString: NULL becomes 0 and each stored name becomes its code. Matching is
   * case-sensitive, and a name not in the list throws IllegalArgumentException, which fails the
   * whole query.
   */
  public static int actionTypeFromString(final GridItemDaoImpl dao, final String _value) {
    Objects.requireNonNull(dao);
    if (_value == null) {
      return 0;
    } else {
      switch (_value) {
        case "StopAllSounds": {
          return 8;
        }
        case "ToggleMuteSoundsForMe": {
          return 5;
        }
        case "ToggleVoiceChanger": {
          return 4;
        }
        case "Beep": {
          return 6;
        }
        case "SetRandomVoice": {
          return 7;
        }
        case "ToggleMuteMic": {
          return 1;
        }
        case "ToggleHearMyVoice": {
          return 2;
        }
        case "ToggleBackgroundEffect": {
          return 3;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Maps item type codes 1 to 6 to the names stored in the itemType column, for example 4 to
   * Sound; any other nonzero code throws IllegalArgumentException.
   */
  public static String itemTypeToString(final GridItemDaoImpl dao, final int _value) {
    Objects.requireNonNull(dao);
    if (_value == 0) {
      return null;
    } else {
      switch (_value) {
        case 1: {
          return "Voice";
        }
        case 2: {
          return "FreeVoiceSlot";
        }
        case 3: {
          return "Soundboard";
        }
        case 4: {
          return "Sound";
        }
        case 5: {
          return "Action";
        }
        case 6: {
          return "Folder";
        }
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
              + RoomGridItemTypes.nameOf(_value));
        }
      }
    }
  }

  /**
   * Reverses itemTypeToString: NULL gives 0 and each known name gives its code, for example Folder
   * gives 6. Matching is case-sensitive, and any other name throws.
   */
  public static int itemTypeFromString(final GridItemDaoImpl dao, final String _value) {
    Objects.requireNonNull(dao);
    if (_value == null) {
      return 0;
    } else {
      switch (_value) {
        case "FreeVoiceSlot": {
          return 2;
        }
        case "Sound": {
          return 4;
        }
        case "Voice": {
          return 1;
        }
        case "Soundboard": {
          return 3;
        }
        case "Action": {
          return 5;
        }
        case "Folder": {
          return 6;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }
}
