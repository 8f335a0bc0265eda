package net.syravan.controller.framework.modules.syleren.impl;

import android.content.Context;

import app.data.FolderDataSource;
import app.data.GridDaoImpl;
import app.data.GridItemDaoImpl;
import app.data.GridPageDaoImpl;
import app.data.ItemDataSource;
import app.data.SoundDataSource;

import d5.g_2;
import d5.l_2;
import d5.r_2;
import d5.s_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema, validation and DAO wiring for the three grid tables. The CREATE statements, the expected
 * layouts in the validation step and the identity hash must all change together.
 */
public final class RoomGridDatabase_Impl extends RoomGridDatabase {
    public volatile GridDaoImpl gridDao;
    public volatile GridPageDaoImpl gridPageDao;
    public volatile GridItemDaoImpl gridItemDao;

    @Override
    public final l_2 d() {
        return new l_2(this, new HashMap(0), new HashMap(0), "grids", "gridPages", "gridItems");
    }

    @Override
    public final h5.c_2 e(g_2 configuration) {
        s_2 openHelper = new s_2(configuration, new s_2.a_2() {
            @Override
            public final void a(h5.b_2 db) {
                i5.a_2 database = (i5.a_2) db;
                // Tables are created only when absent, so editing these statements does not alter
                // an existing database file; the validation step then reports the difference
                // instead.
                database.y("CREATE TABLE IF NOT EXISTS `grids` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `folderName` TEXT)");
                database.y("CREATE TABLE IF NOT EXISTS `gridPages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gridId` INTEGER NOT NULL, `index` INTEGER NOT NULL)");
                database.y("CREATE INDEX IF NOT EXISTS `index_gridPages_gridId` ON `gridPages` (`gridId`)");
                // Only id, pageId, row, column and itemType are NOT NULL; every prefixed per-item
                // column is nullable, so a row may leave any of them empty.
                database.y("CREATE TABLE IF NOT EXISTS `gridItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `column` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `voiceItem_voiceId` TEXT, `freeVoiceSlotItem_slotIndex` INTEGER, `freeVoiceSlotItem_lastVoiceId` TEXT, `soundboardItem_soundboardId` TEXT, `soundItem_soundId` TEXT, `actionItem_actionType` TEXT, `folderItem_childGridId` INTEGER)");
                database.y("CREATE INDEX IF NOT EXISTS `index_gridItems_pageId` ON `gridItems` (`pageId`)");
                database.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed to the helper below; replace both
                // whenever the schema changes.
                database.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a09e25dd17dbbd9e50424e0b646d523a')");
            }

            @Override
            public final void b() {
                List list = ((r_2) RoomGridDatabase_Impl.this).g;
                if (list != null) {
                    int size = list.size();
                    // registered callbacks are only null-checked here
                    for (int i = 0; i < size; i++) {
                        ((r_2.b_2) ((r_2) RoomGridDatabase_Impl.this).g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void c(h5.b_2 db) {
                ((r_2) RoomGridDatabase_Impl.this).a = db;
                RoomGridDatabase_Impl.this.l(db);
                List list = ((r_2) RoomGridDatabase_Impl.this).g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((r_2.b_2) ((r_2) RoomGridDatabase_Impl.this).g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void d() {
            }

            @Override
            public final void e(h5.b_2 db) {
                f5.c_2.a(db);
            }

            // Checks each table against its expected layout and returns at the first mismatch, so
            // a failing gridPages hides any gridItems problem. Names, types, nullability and
            // indexes here must mirror the CREATE statements exactly; for example, renaming
            // index_gridPages_gridId or changing its ASC order fails validation.
            @Override
            public final s_2.b_2 f(h5.b_2 db) {
                HashMap hashMap = new HashMap(3);
                // The boolean tracks NOT NULL in the schema, so folderName gets false. Only id has
                // 1 in the fourth position.
                hashMap.put("id", new f5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("type", new f5.d_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap.put("folderName", new f5.d_2.a_2("folderName", "TEXT", false, 0, null, 1));
                f5.d_2 gridsExpected = new f5.d_2("grids", hashMap, new HashSet(0), new HashSet(0));
                f5.d_2 gridsFound = f5.d_2.a(db, "grids");
                if (!gridsExpected.equals(gridsFound)) {
                    return new s_2.b_2(false, "grids(net.syravan.controller.framework.modules.syleren.impl.entity.RoomGridEntity).\n Expected:\n" + gridsExpected + "\n Found:\n" + gridsFound);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("id", new f5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("gridId", new f5.d_2.a_2("gridId", "INTEGER", true, 0, null, 1));
                hashMap2.put("index", new f5.d_2.a_2("index", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new f5.d_2.d_3("index_gridPages_gridId", false, Arrays.asList("gridId"), Arrays.asList("ASC")));
                f5.d_2 pagesExpected = new f5.d_2("gridPages", hashMap2, hashSet, hashSet2);
                f5.d_2 pagesFound = f5.d_2.a(db, "gridPages");
                if (!pagesExpected.equals(pagesFound)) {
                    return new s_2.b_2(false, "gridPages(net.syravan.controller.framework.modules.syleren.impl.entity.RoomGridPageEntity).\n Expected:\n" + pagesExpected + "\n Found:\n" + pagesFound);
                }
                HashMap hashMap3 = new HashMap(12);
                hashMap3.put("id", new f5.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("pageId", new f5.d_2.a_2("pageId", "INTEGER", true, 0, null, 1));
                hashMap3.put("row", new f5.d_2.a_2("row", "INTEGER", true, 0, null, 1));
                hashMap3.put("column", new f5.d_2.a_2("column", "INTEGER", true, 0, null, 1));
                hashMap3.put("itemType", new f5.d_2.a_2("itemType", "TEXT", true, 0, null, 1));
                hashMap3.put("voiceItem_voiceId", new f5.d_2.a_2("voiceItem_voiceId", "TEXT", false, 0, null, 1));
                hashMap3.put("freeVoiceSlotItem_slotIndex", new f5.d_2.a_2("freeVoiceSlotItem_slotIndex", "INTEGER", false, 0, null, 1));
                hashMap3.put("freeVoiceSlotItem_lastVoiceId", new f5.d_2.a_2("freeVoiceSlotItem_lastVoiceId", "TEXT", false, 0, null, 1));
                hashMap3.put("soundboardItem_soundboardId", new f5.d_2.a_2("soundboardItem_soundboardId", "TEXT", false, 0, null, 1));
                hashMap3.put("soundItem_soundId", new f5.d_2.a_2("soundItem_soundId", "TEXT", false, 0, null, 1));
                hashMap3.put("actionItem_actionType", new f5.d_2.a_2("actionItem_actionType", "TEXT", false, 0, null, 1));
                hashMap3.put("folderItem_childGridId", new f5.d_2.a_2("folderItem_childGridId", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new f5.d_2.d_3("index_gridItems_pageId", false, Arrays.asList("pageId"), Arrays.asList("ASC")));
                f5.d_2 itemsExpected = new f5.d_2("gridItems", hashMap3, hashSet3, hashSet4);
                f5.d_2 itemsFound = f5.d_2.a(db, "gridItems");
                if (!itemsExpected.equals(itemsFound)) {
                    return new s_2.b_2(false, "gridItems(net.syravan.controller.framework.modules.syleren.impl.entity.RoomGridItemEntity).\n Expected:\n" + itemsExpected + "\n Found:\n" + itemsFound);
                }
                return new s_2.b_2(true, null);
            }
        }, "a09e25dd17dbbd9e50424e0b646d523a", "84951c378409b15319f866fb0c89f48a");
        // A null context always ends in IllegalArgumentException. The helper is already built by
        // then, and the name is passed on as is, even when null.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            return new i5.b_2(context, name, openHelper, false);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Each data-source type is registered with an empty list.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap map = new HashMap();
        map.put(ItemDataSource.class, Collections.emptyList());
        map.put(FolderDataSource.class, Collections.emptyList());
        map.put(SoundDataSource.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
     * DAO, and the recheck under the lock keeps it to one instance per database. This accessor is
     * served by GridDaoImpl.
     */
    @Override
    public final ItemDataSource itemDataSource() {
        GridDaoImpl gridDaoImpl;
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

    /**
     * Same pattern; SoundDataSource is served by GridItemDaoImpl.
     */
    @Override
    public final SoundDataSource soundDataSource() {
        GridItemDaoImpl gridItemDaoImpl;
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

    /**
     * Same pattern; FolderDataSource is served by GridPageDaoImpl.
     */
    @Override
    public final FolderDataSource folderDataSource() {
        GridPageDaoImpl gridPageDaoImpl;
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
    public final List f() {
        return Arrays.asList(new e5.b_2[0]);
    }

    @Override
    public final Set<Class<? extends e5.a_2>> g() {
        return new HashSet();
    }
}
