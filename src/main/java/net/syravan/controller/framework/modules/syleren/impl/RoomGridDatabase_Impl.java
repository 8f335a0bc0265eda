/*
 * Room database implementation for three tables at schema version 1: grids, gridPages (indexed by
 * gridId) and gridItems (indexed by pageId). createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops and validates those tables and publishes the opened database to the class. The
 * configuration's factory then builds the real helper from it. Three data-source accessors each
 * create one DAO on first use with double-checked locking on volatile fields. clearAllTables
 * empties all three tables in one transaction, then checkpoints the write-ahead log and vacuums.
 */
package net.syravan.controller.framework.modules.syleren.impl;

import android.content.Context;

import app.data.FolderDataSource;
import app.data.GridDaoImpl;
import app.data.GridItemDaoImpl;
import app.data.GridPageDaoImpl;
import app.data.ItemDataSource;
import app.data.SoundDataSource;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomGridDatabase_Impl extends RoomGridDatabase {
    /**
     * Cached DAO instances, created on first request; volatile so the unsynchronized fast path in
     * the accessors sees a fully constructed instance.
     */
    public volatile GridDaoImpl gridDao;
    public volatile GridPageDaoImpl gridPageDao;
    public volatile GridItemDaoImpl gridItemDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks the three tables for change notifications; the two empty maps register no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "grids", "gridPages", "gridItems");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's argument is the schema version; the first hash passed after the delegate
        // is the same value createAllTables writes into room_master_table, and RoomOpenHelper
        // compares the stored identity against these on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // Every statement uses IF NOT EXISTS, so running createAllTables against a
                // database that already holds some of these tables does not fail.
                database.execSQL("CREATE TABLE IF NOT EXISTS `grids` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `folderName` TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `gridPages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gridId` INTEGER NOT NULL, `index` INTEGER NOT NULL)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_gridPages_gridId` ON `gridPages` (`gridId`)");
                // Only id, pageId, row, column and itemType are NOT NULL; all the prefixed columns
                // are nullable.
                database.execSQL("CREATE TABLE IF NOT EXISTS `gridItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `voiceItem_voiceId` TEXT, `freeVoiceSlotItem_slotIndex` INTEGER, `freeVoiceSlotItem_lastVoiceId` TEXT, `soundboardItem_soundboardId` TEXT, `soundItem_soundId` TEXT, `actionItem_actionType` TEXT, `folderItem_childGridId` INTEGER)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_gridItems_pageId` ON `gridItems` (`pageId`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, and INSERT OR REPLACE keeps a single such row if
                // this runs again.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a09e25dd17dbbd9e50424e0b646d523a')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping a table also drops its index, so no DROP INDEX is needed;
                // room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `grids`");
                db.execSQL("DROP TABLE IF EXISTS `gridPages`");
                db.execSQL("DROP TABLE IF EXISTS `gridItems`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List list = RoomGridDatabase_Impl.this.mCallbacks;
                // Guards against no callback list having been set.
                if (list != null) {
                    int size = list.size();
                    // every registered callback hears of the new database
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) RoomGridDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Assigned first so the invalidation tracker and the callbacks that follow work on
                // this opened handle.
                RoomGridDatabase_Impl.this.mDatabase = db;
                RoomGridDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = RoomGridDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) RoomGridDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Before migrations run, the Room utility drops FTS sync triggers; this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(3);
                // Column arguments are name, affinity, NOT NULL flag and position in the primary
                // key (1 for id, 0 for every other column), with no default value.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                // The expected table has no foreign keys and no indices; TableInfo.read loads the
                // actual schema, and equals compares the two.
                TableInfo gridsExpected = new TableInfo("grids", hashMap, new HashSet(0), new HashSet(0));
                TableInfo gridsFound = TableInfo.read(db, "grids");
                // Validation stops at the first mismatching table and returns both descriptions,
                // so the message shows expected and found side by side.
                if (!gridsExpected.equals(gridsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "grids(net.syravan.controller.framework.modules.syleren.impl.entity.RoomGridEntity).\n Expected:\n" + gridsExpected + "\n Found:\n" + gridsFound);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("gridId", new TableInfo.Column("gridId", "INTEGER", true, 0, null, 1));
                hashMap2.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Must be a non-unique ascending index on gridId, matching the CREATE INDEX
                // statement in createAllTables.
                hashSet2.add(new TableInfo.Index("index_gridPages_gridId", false, Arrays.asList("gridId"), Arrays.asList("ASC")));
                TableInfo pagesExpected = new TableInfo("gridPages", hashMap2, hashSet, hashSet2);
                TableInfo pagesFound = TableInfo.read(db, "gridPages");
                if (!pagesExpected.equals(pagesFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "gridPages(net.syravan.controller.framework.modules.syleren.impl.entity.RoomGridPageEntity).\n Expected:\n" + pagesExpected + "\n Found:\n" + pagesFound);
                }
                // Capacity 12 equals the twelve columns of gridItems listed below.
                HashMap hashMap3 = new HashMap(12);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
                hashMap3.put("row", new TableInfo.Column("row", "INTEGER", true, 0, null, 1));
                hashMap3.put("column", new TableInfo.Column("column", "INTEGER", true, 0, null, 1));
                hashMap3.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
                hashMap3.put("voiceItem_voiceId", new TableInfo.Column("voiceItem_voiceId", "TEXT", false, 0, null, 1));
                hashMap3.put("freeVoiceSlotItem_slotIndex", new TableInfo.Column("freeVoiceSlotItem_slotIndex", "INTEGER", false, 0, null, 1));
                hashMap3.put("freeVoiceSlotItem_lastVoiceId", new TableInfo.Column("freeVoiceSlotItem_lastVoiceId", "TEXT", false, 0, null, 1));
                hashMap3.put("soundboardItem_soundboardId", new TableInfo.Column("soundboardItem_soundboardId", "TEXT", false, 0, null, 1));
                hashMap3.put("soundItem_soundId", new TableInfo.Column("soundItem_soundId", "TEXT", false, 0, null, 1));
                hashMap3.put("actionItem_actionType", new TableInfo.Column("actionItem_actionType", "TEXT", false, 0, null, 1));
                hashMap3.put("folderItem_childGridId", new TableInfo.Column("folderItem_childGridId", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_gridItems_pageId", false, Arrays.asList("pageId"), Arrays.asList("ASC")));
                TableInfo itemsExpected = new TableInfo("gridItems", hashMap3, hashSet3, hashSet4);
                TableInfo itemsFound = TableInfo.read(db, "gridItems");
                // An index or nullability difference on any one of the twelve columns is enough to
                // fail here.
                if (!itemsExpected.equals(itemsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "gridItems(net.syravan.controller.framework.modules.syleren.impl.entity.RoomGridItemEntity).\n Expected:\n" + itemsExpected + "\n Found:\n" + itemsFound);
                }
                // All three tables matched, so no message is needed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a09e25dd17dbbd9e50424e0b646d523a", "84951c378409b15319f866fb0c89f48a");
        Context context = configuration.context;
        String name = configuration.name;
        // The open helper above is built whether or not a context exists, but without one an
        // IllegalArgumentException is thrown instead of a helper being returned.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each data-source type maps to an empty list, so none of them declares a required type
        // converter.
        HashMap map = new HashMap();
        map.put(ItemDataSource.class, Collections.emptyList());
        map.put(FolderDataSource.class, Collections.emptyList());
        map.put(SoundDataSource.class, Collections.emptyList());
        return map;
    }

    @Override
    public final ItemDataSource itemDataSource() {
        GridDaoImpl gridDaoImpl;
        // Two threads calling at once can both see null here; one enters the lock and creates the
        // DAO, and the other then finds it set inside the lock and returns the same instance.
        if (this.gridDao != null) {
            return this.gridDao;
        }
        synchronized (this) {
            if (this.gridDao == null) {
                this.gridDao = new GridDaoImpl(this);
            }
            gridDaoImpl = this.gridDao;
        }
        return gridDaoImpl;
    }

    @Override
    public final SoundDataSource soundDataSource() {
        GridItemDaoImpl gridItemDaoImpl;
        // Same double-checked pattern as itemDataSource, over gridItemDao.
        if (this.gridItemDao != null) {
            return this.gridItemDao;
        }
        synchronized (this) {
            if (this.gridItemDao == null) {
                this.gridItemDao = new GridItemDaoImpl(this);
            }
            gridItemDaoImpl = this.gridItemDao;
        }
        return gridItemDaoImpl;
    }

    @Override
    public final FolderDataSource folderDataSource() {
        GridPageDaoImpl gridPageDaoImpl;
        // Same pattern again, over gridPageDao.
        if (this.gridPageDao != null) {
            return this.gridPageDao;
        }
        synchronized (this) {
            if (this.gridPageDao == null) {
                this.gridPageDao = new GridPageDaoImpl(this);
            }
            gridPageDaoImpl = this.gridPageDao;
        }
        return gridPageDaoImpl;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist for this schema, so the spec map is not read.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // Must be called off the main thread; the base-class check fails otherwise.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all.
            super.beginTransaction();
            db.execSQL("DELETE FROM `grids`");
            db.execSQL("DELETE FROM `gridPages`");
            db.execSQL("DELETE FROM `gridItems`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws, and the work is rolled back unless
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full checkpoint writes the log back into the main file before VACUUM reclaims the
            // freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; one can still be open here when
            // clearAllTables was called within an outer transaction, so VACUUM is then skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
