/*
 * Exercises RoomSyleRenManager built on the application context, in a single test that runs in
 * order. It calls init, inserts a default grid, then a page carrying the grid's returned id, then
 * two items carrying the page's id. It reads those rows back and checks that a repeated grid
 * insert and deletes of an unknown id raise the manager's exceptions. The later inserts need the
 * earlier ones, so the order of calls matters.
 */
package app.syleren

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import grid.storage.FolderEntity
import grid.storage.StoredGrid
import grid.storage.StoredGridItem
import kotlinx.coroutines.runBlocking
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RoomSyleRenManagerTest {
    private val manager = RoomSyleRenManager(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun storedRowsReadBackAndTheErrorPathsRaiseTheManagersExceptions(): Unit = runBlocking {
        manager.init()
        val gridId = manager.insertGrid(StoredGrid.DefaultGrid(0))
        val page = FolderEntity(0, gridId, 0)
        manager.insertPage(page)
        manager.insertItem(StoredGridItem.BaseItem.TimerItem(0, page.id, 1, 2))
        manager.insertItem(StoredGridItem.VoiceItemWithLast(0, page.id, 0, 0, 3, "v3"))
        val items = manager.getAllItemsByPageId(page.id)
        // The voice item, inserted second, is expected first, so this check depends on the order
        // the manager reads items in, not on the order they were inserted.
        assertEquals(listOf(StoredGridItem.VoiceItemWithLast::class, StoredGridItem.BaseItem.TimerItem::class), items.map { it::class })
        // Expects 2 for the grid, matching the two items inserted on its one page.
        assertEquals(2L, manager.getChildren(gridId))
        // The `!!` turns a null free grid into a test failure.
        assertEquals(gridId, manager.getFreeGrid()!!.gridId)

        // assertThrows takes a plain lambda, so each suspend call needs its own runBlocking inside
        // it.
        assertThrows(SyleRenManagerExceptions.CannotBeInserted::class.java) { runBlocking { manager.insertGrid(StoredGrid.DefaultGrid(0)) } }
        // Id 999 was never inserted, so each of these deletes has nothing to remove.
        assertThrows(SyleRenManagerExceptions.CannotBeDeleted::class.java) { runBlocking { manager.deleteItemById(999) } }
        assertThrows(SyleRenManagerExceptions.CannotBeDeleted::class.java) { runBlocking { manager.deletePageById(999) } }
        assertThrows(SyleRenManagerExceptions.CannotBeDeleted::class.java) { runBlocking { manager.deleteGridById(999) } }
    }
}
