/*
 * Reads and writes rows of the gridPages table, each mapped to a RoomGridPageEntity that holds an
 * id, the grid it belongs to and its index in that grid. Writes go through the separate insert and
 * update adapters and the shared delete statement, each inside a write transaction on the one
 * database handle. The list query decodes its cursor by hand. Every method returns through a
 * Kotlin continuation, so callers see each one as a suspending function.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.grid.model.RoomGridPageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GridPageDaoImpl implements FolderDataSource {
  /**
   * Shared by the adapters, the delete statement and the query.
   */
  public final RoomDatabase __db;

  public final GridPageInsertAdapter __insertionAdapterOfRoomGridPageEntity;

  public final GridPageUpdateAdapter __updateAdapterOfRoomGridPageEntity;

  /**
   * Cached DELETE-by-id statement; delete acquires it and releases it after each call.
   */
  public final DeleteGridPageStatement __preparedStmtOfDeleteGridPageById;

  public GridPageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomGridPageEntity = new GridPageInsertAdapter(__db);
    new AtomicBoolean(false);
    this.__updateAdapterOfRoomGridPageEntity = new GridPageUpdateAdapter(__db);
    this.__preparedStmtOfDeleteGridPageById = new DeleteGridPageStatement(__db);
  }

  /**
   * Lists the pages whose gridId equals soundboardId, ordered by index ascending; pages stored
   * with indexes 2, 0, 1 come back as 0, 1, 2. No match gives an empty list.
   */
  @Override
  public Object getAllInSoundboard(final long soundboardId,
      final Continuation<? super List<RoomGridPageEntity>> arg2) {
    // index is backquoted because it is an SQLite keyword.
    final String _sql = "SELECT * FROM gridPages WHERE `gridId`= ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soundboardId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomGridPageEntity>>() {
      @Override
      public List<RoomGridPageEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGridId = CursorUtil.getColumnIndexOrThrow(_cursor, "gridId");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<RoomGridPageEntity> _result = new ArrayList<RoomGridPageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomGridPageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpGridId;
            _tmpGridId = _cursor.getLong(_cursorIndexOfGridId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new RoomGridPageEntity(_tmpId,_tmpGridId,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query to Room's pool, and it runs even when decoding throws.
          _statement.release();
        }
      }
    }, arg2);
  }

  /**
   * Yields the new row id; nullif in GridPageInsertAdapter turns an id of 0 into one chosen by the
   * database. If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
   * back.
   */
  @Override
  public Object insert(final RoomGridPageEntity entity, final Continuation<? super Long> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomGridPageEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  /**
   * Yields the number of rows whose id matched entity.id; 0 means no page had that id and nothing
   * changed.
   */
  @Override
  public Object update(final RoomGridPageEntity entity, final Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfRoomGridPageEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  /**
   * Deletes the page with the given id and yields the number of rows removed, which is 0 when none
   * matched.
   */
  @Override
  public Object delete(final long id, final Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The acquired statement must be handed back with release, which happens in the finally
        // block after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGridPageById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteGridPageById.release(_stmt);
        }
      }
    }, arg2);
  }
}
