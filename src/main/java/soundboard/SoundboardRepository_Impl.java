/*
 * Carries out the cache table's three DAO calls for a RoomCacheItemEntity, which is an id with a
 * version. It can insert or replace a row, delete a row by id, or ask whether a given id and
 * version pair is missing. Insert and delete run as suspending writes inside a transaction. The
 * query runs as a suspending read that can be cancelled.
 */
package soundboard;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cache.RoomCacheItemEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The cache table's DAO, written the way Room generates it. The SQL matches the queries on
 * SoundboardRepository.
 */
public final class SoundboardRepository_Impl implements SoundboardRepository {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RoomCacheItemEntity> __insertionAdapterOfRoomCacheItemEntity;
    private final EntityDeletionOrUpdateAdapter<RoomCacheItemEntity> __deletionAdapterOfRoomCacheItemEntity;

    public SoundboardRepository_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE makes a second insert for the same id overwrite its version rather than fail
        // on the primary key. Placeholders bind from 1, in column order.
        this.__insertionAdapterOfRoomCacheItemEntity = new EntityInsertionAdapter<RoomCacheItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `cacheItems` (`id`,`version`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RoomCacheItemEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getVersion());
            }
        };
        // Matches on id alone, so a row is removed whatever version it holds.
        this.__deletionAdapterOfRoomCacheItemEntity = new EntityDeletionOrUpdateAdapter<RoomCacheItemEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `cacheItems` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RoomCacheItemEntity entity) {
                statement.bindString(1, entity.getId());
            }
        };
    }

    @Override
    public Object insert(RoomCacheItemEntity item, Continuation<? super Unit> $completion) {
        // The true argument marks the callable as a write inside a transaction. CoroutinesRoom
        // suspends the caller until the callable finishes on Room's executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRoomCacheItemEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(RoomCacheItemEntity item, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle binds the id and runs the DELETE. Having no row for that id is not an
                    // error.
                    __deletionAdapterOfRoomCacheItemEntity.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object isOutdated(String id, String version, Continuation<? super Boolean> $completion) {
        // Yields 1 when no row has both this id and this version. With ("a", "2") cached, asking
        // for ("a", "3") or for an unknown id gives true, while asking for ("a", "2") gives false.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM cacheItems WHERE id = ? AND version = ?)", 2);
        _statement.bindString(1, id);
        _statement.bindString(2, version);
        // Lets the coroutine's cancellation abort the running query.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A cursor with no row reads as false, though a SELECT NOT EXISTS always
                    // returns one row.
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
                } finally {
                    // The statement goes back to Room's pool after the cursor closes, so it must
                    // not be used again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
