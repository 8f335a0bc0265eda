/*
 * Reads and writes rows of the grids table through Room. Each read acquires a pooled
 * RoomSQLiteQuery, binds a type or id, and runs a Callable through CoroutinesRoom.execute that
 * maps cursor rows into RoomGridEntity objects and releases the query in a finally block. Each
 * write runs the insert adapter, the update adapter or the shared delete statement between
 * beginTransaction and endTransaction. The type column holds a name string, and typeToString and
 * parseType convert between that string and the enum, so their two switches must stay in step.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.compose.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.grid.model.RoomGridEntity;
import app.grid.model.RoomGridEntityType;

/**
 * Implements ItemDataSource with methods that take a Continuation and return Object; the real
 * result reaches the caller through that continuation once CoroutinesRoom.execute completes the
 * Callable.
 */
public final class GridDaoImpl implements ItemDataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final GridDeleteStatement deleteStatement;

    public GridDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        // Binds id, type and folderName to the three placeholders in that order. nullif(?, 0)
        // writes NULL in place of an id of 0, while any other id is written unchanged, e.g. 7
        // stays 7.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                RoomGridEntity entity = (RoomGridEntity) value;
                statement.bindLong(1, entity.id);
                RoomGridEntityType type = entity.type;
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    // The enum is stored by name rather than by ordinal, so parseType can read it
                    // back from the same column.
                    statement.bindString(2, typeToString(type));
                }
                String folderName = entity.folderName;
                if (folderName == null)
                    statement.bindNull(3);
                 else
                    statement.bindString(3, folderName);
            }

            @Override
            public final String createQuery() { return "INSERT OR ABORT INTO `grids` (`id`,`type`,`folderName`) VALUES (nullif(?, 0),?,?)"; }
        };
        new AtomicBoolean(false);
        // Binds the same three columns as the insert adapter, then binds the id a fourth time for
        // the WHERE clause, so the row is matched by the entity's own id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                RoomGridEntity entity = (RoomGridEntity) value;
                statement.bindLong(1, entity.id);
                RoomGridEntityType type = entity.type;
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeToString(type));
                }
                String folderName = entity.folderName;
                if (folderName == null)
                    statement.bindNull(3);
                 else
                    statement.bindString(3, folderName);
                statement.bindLong(4, entity.id);
            }

            @Override
            public final String createQuery() { return "UPDATE OR ABORT `grids` SET `id` = ?,`type` = ?,`folderName` = ? WHERE `id` = ?"; }
        };
        this.deleteStatement = new GridDeleteStatement(database);
    }

    /**
     * Maps a stored type string back to the enum. Null stays null, and any string other than the
     * three names throws IllegalArgumentException, which aborts the whole read that hit that row.
     * The dao argument is used only in the null check.
     */
    public static RoomGridEntityType parseType(GridDaoImpl dao, String value) {
        Objects.requireNonNull(dao);
        RoomGridEntityType type;
        if (value == null) {
            type = null;
        } else {
            switch (value) {
                case "Free":
                    type = RoomGridEntityType.Free;
                    break;
                case "Pro":
                    type = RoomGridEntityType.Pro;
                    break;
                case "Folder":
                    type = RoomGridEntityType.Folder;
                    break;
                default:
                    throw new IllegalArgumentException(StringHelpers.concat("Can't convert value to enum, unknown value: ", value));
            }
        }
        return type;
    }

    /**
     * Converts by ordinal: 0 gives Free, 1 Pro and 2 Folder, and any other ordinal throws. Null
     * maps to null, and every insert, update and query binds its type through this method.
     */
    public final String typeToString(RoomGridEntityType value) {
        String ordinal;
        if (value == null) {
            ordinal = null;
        } else {
            int i = value.ordinal();
            if (i == 0) {
                ordinal = "Free";
            } else if (i == 1) {
                ordinal = "Pro";
            } else {
                if (i != 2) {
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
                }
                ordinal = "Folder";
            }
        }
        return ordinal;
    }

    @Override
    public final Object getGridsByType(final RoomGridEntityType _type, kotlin.coroutines.Continuation<? super List<RoomGridEntity>> continuation) {
        // The query is taken from Room's shared pool and handed back by release() in the finally
        // block, so it is used for this one execution only.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM grids WHERE type = ?", 1);
        statement.bindString(1, typeToString(_type));
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Passing false runs the Callable without wrapping it in a transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<RoomGridEntity>>() {
            @Override
            public List<RoomGridEntity> call() throws Exception {
                Cursor cursor = database.query(statement);
                List<RoomGridEntity> list;
                try {
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // does not depend on the column order of SELECT *. A missing column throws
                    // before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    // The list is presized to the row count, so an empty result gives an empty
                    // list rather than null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        RoomGridEntity entity = new RoomGridEntity(
                                cursor.getLong(columnIndexOrThrow),
                                parseType(GridDaoImpl.this, cursor.getString(columnIndexOrThrow2)),
                                cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public final Object hasGridOfType(final RoomGridEntityType _type, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        // EXISTS returns one row holding 1 or 0, which becomes true or false. The result stays
        // null only when the cursor has no row or the value is NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM grids WHERE type = ?)", 1);
        statement.bindString(1, typeToString(_type));
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor cursor = database.query(statement);
                Boolean result = null;
                try {
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                        if (value != null) {
                            result = value.intValue() != 0;
                        }
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public final Object getGridById(final long _id, kotlin.coroutines.Continuation<? super RoomGridEntity> continuation) {
        // Looks up by id, and the Callable maps only the first matching row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM grids WHERE id = ?", 1);
        statement.bindLong(1, _id);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<RoomGridEntity>() {
            @Override
            public RoomGridEntity call() throws Exception {
                Cursor cursor = database.query(statement);
                RoomGridEntity obj;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    if (cursor.moveToFirst()) {
                        obj = new RoomGridEntity(
                                cursor.getLong(columnIndexOrThrow),
                                parseType(GridDaoImpl.this, cursor.getString(columnIndexOrThrow2)),
                                cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                    } else {
                        // If no row matches the id, the caller receives null instead of an
                        // exception.
                        obj = null;
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return obj;
            }
        }, continuation);
    }

    @Override
    public final Object updateGrid(final RoomGridEntity entity, kotlin.coroutines.Continuation<? super Integer> continuation) {
        // Passing true asks Room to run this write as a transaction. The explicit begin and end
        // calls below bracket only the adapter call.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    // setTransactionSuccessful() runs only when this call returns normally, while
                    // endTransaction() runs in every case; keep that order.
                    int result = updateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    // The value from handle is the number of rows the update changed; it is 0 when
                    // no row has the entity's id.
                    return Integer.valueOf(result);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertGrid(final RoomGridEntity entity, kotlin.coroutines.Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the row id of the new row. If OR ABORT rejects a
                    // conflicting row, the call throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the transaction back.
                    long result = insertAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return Long.valueOf(result);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteGridById(final long _id, kotlin.coroutines.Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The statement is taken before beginTransaction() and handed back through release()
                // after endTransaction(), even when executeUpdateDelete() throws.
                SupportSQLiteStatement acquire = deleteStatement.acquire();
                // The id fills the only placeholder of DELETE FROM grids WHERE id = ?.
                acquire.bindLong(1, _id);
                database.beginTransaction();
                try {
                    // The value is the number of rows deleted; it is 0 when no row has this id.
                    Integer result = acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }
}
