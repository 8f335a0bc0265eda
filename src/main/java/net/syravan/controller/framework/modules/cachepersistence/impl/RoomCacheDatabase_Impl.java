/*
 * Opens the cache database's single table, cacheItems, which maps a text id to a text version. On
 * each open it checks that the table on disk has that layout, and it hands out the one DAO that
 * reads and writes the table. Room's open helper calls createAllTables on a fresh file, and
 * onValidateSchema and onOpen on every open. The invalidation tracker watches the same table.
 */
package net.syravan.controller.framework.modules.cachepersistence.impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import soundboard.SoundboardRepository;
import soundboard.SoundboardRepository_Impl;

/**
 * Schema, validation and DAO wiring for the cache table, written the way Room generates it. The
 * CREATE statement, the expected layout in the validation step and the identity hash must all
 * change together.
 */
public final class RoomCacheDatabase_Impl extends RoomCacheDatabase {
    /**
     * Volatile, so the unlocked read in itemsDao sees a fully built DAO once another thread has
     * set it.
     */
    private volatile SoundboardRepository itemsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The schema is version 2. The hash passed twice after the delegate is compared with the
        // one stored in room_master_table to tell whether the file was made for this schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `cacheItems` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd817aada1eb9411dd86e8121a7bd7e33')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cacheItems`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database for the base class and starts the invalidation tracker
                // on it, so writes to cacheItems reach observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                // Primary-key position 1 marks id as the only key column, and 0 keeps version out
                // of the key. Both columns are NOT NULL, matching the CREATE statement.
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("cacheItems", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "cacheItems");
                // Any difference in columns, types, keys or nullability fails the open, with both
                // layouts in the message.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "cacheItems(cache.RoomCacheItemEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d817aada1eb9411dd86e8121a7bd7e33", "d817aada1eb9411dd86e8121a7bd7e33");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "cacheItems");
    }

    @Override
    public void clearAllTables() {
        // The DELETE runs inside a transaction. endTransaction in the finally block commits only
        // if setTransactionSuccessful was reached, and otherwise rolls back.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `cacheItems`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // The DAO declares no type converters, hence the empty list.
        map.put(SoundboardRepository.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked lazy creation, one DAO per database.
     */
    @Override
    public SoundboardRepository itemsDao() {
        if (itemsDao != null) {
            return itemsDao;
        }
        synchronized (this) {
            if (itemsDao == null) {
                itemsDao = new SoundboardRepository_Impl(this);
            }
            return itemsDao;
        }
    }
}
