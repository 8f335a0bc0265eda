/*
 * Exercises GridRepository over a SnapshotDesktop and a RoomSyleRenManager on the test app's
 * database. The tests go through the circlemenu use cases rather than calling the repository
 * directly. Items are added with CheckGridStateUseCase, and grids are read back through the
 * refresh flow. Several tests then start a second repository on the same database to show what was
 * stored. The statistics delegate is checked for the page and folder milestones that adding items
 * sets.
 */
package app.grid

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.general.GeneralSettingsDelegate
import app.statistics.StatisticsDatasourceImpl
import app.syleren.RoomSyleRenManager
import app.vmdata.LicenseType
import circlemenu.ApplyGridChangeUseCase
import circlemenu.CheckGridStateUseCase
import circlemenu.GridClearUseCase
import circlemenu.GridDeleteUseCase
import circlemenu.GridLoadUseCase
import circlemenu.GridRefreshUseCase
import circlemenu.GridResetUseCase
import circlemenu.GridSaveUseCase
import circlemenu.GridSwitchUseCase
import circlemenu.LoadVoiceUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.syravan.controller.domain.repositories.grid.GridRepositoryExceptions
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import preferences.PreferenceStoreImpl
import telderia.TeldeRia
import telderia.TeldeRiaItem
import telderia.TeldeRiaItemPosition
import telderia.TeldeRiaPage

@RunWith(AndroidJUnit4::class)
class GridRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stats = GeneralSettingsDelegate(StatisticsDatasourceImpl(PreferenceStoreImpl(app)))
    private val desktop = SnapshotDesktop(LicenseType.Free)
    /**
     * desktop is declared first, because Kotlin runs property initializers in order and voice(),
     * sound() and the repository read it; JUnit builds a new instance per test, so each test gets
     * its own repository.
     */
    private val repo = start(desktop)
    private val addItem = CheckGridStateUseCase(repo, stats)

    /**
     * The manager's init completes before GridRepository is built with it.
     */
    private fun start(desktop: SnapshotDesktop) = GridRepository(desktop, RoomSyleRenManager(app).also { runBlocking { it.init() } })

    /**
     * Waits up to 10 s for the first non-null grid from the refresh flow that passes ready (by
     * default the first one). A timeout throws. first has already excluded null, so the !! only
     * narrows the type.
     */
    private suspend fun GridRepository.grid(ready: (TeldeRia) -> Boolean = { true }) =
        withTimeout(10_000) { GridRefreshUseCase(this@grid).perform().first { it != null && ready(it) }!! }

    /**
     * Sets the item's page and returns the same item, so it chains straight into perform.
     */
    private fun <T : TeldeRiaItem> T.at(page: TeldeRiaPage) = apply { this.page = page }
    /**
     * Looks the id up among the desktop's current voices; first throws if that voice is gone.
     */
    private fun voice(id: String, row: Int = 0, column: Int = 0) =
        TeldeRiaItem.VoiceItem(0, TeldeRiaItemPosition(row, column)).apply { voice = desktop.voices.value.first { it.id == id } }
    /**
     * The first sound of the first soundboard, s1 with the default SnapshotDesktop.
     */
    private fun sound(row: Int = 0, column: Int = 0) =
        TeldeRiaItem.SoundItem(0, TeldeRiaItemPosition(row, column)).apply { sound = desktop.soundboards.value[0].sounds!![0] }
    /**
     * The folder item carries both the child's id and the child grid itself, placed at row 0.
     */
    private fun folder(child: TeldeRia.NamedGrid, column: Int) =
        TeldeRiaItem.FolderItem(0, TeldeRiaItemPosition(0, column)).apply { childGridId = child.id; childGrid = child }

    @Test
    fun theLicenceGetsItsStoredGridOrANewOneAndProStartsAsACopyOfFree(): Unit = runBlocking {
        val free = repo.grid()
        assertTrue(free is TeldeRia.FlatGrid)
        assertEquals(listOf(0), free.pages.map { it.index })
        // A free voice slot with slotIndex 1 and lastVoiceId v1 at cell (0,0).
        addItem.perform(TeldeRiaItem.FreeVoiceSlotItem(0, TeldeRiaItemPosition(0, 0)).apply { slotIndex = 1; lastVoiceId = "v1" }.at(free.pages[0]))
        val child = LoadVoiceUseCase(repo, stats).perform("F")
        addItem.perform(folder(child, 1).at(free.pages[0]))
        addItem.perform(sound().at(child.pages[0]))

        // The new value is emitted on licenseTypeFlow, and the wait below lasts until the Pro
        // WideGrid replaces the Free grid.
        desktop.license.value = LicenseType.Pro
        val pro = repo.grid { it is TeldeRia.WideGrid }
        assertNotEquals(free.id, pro.id)
        val (slot, proFolder) = pro.pages.single().items
        // In the Pro copy the free slot has become a VoiceItem whose voice is v2, not its
        // lastVoiceId v1.
        assertEquals("v2", (slot as TeldeRiaItem.VoiceItem).voice.id)
        // The folder is copied with a new child grid that still holds the sound s1.
        assertNotEquals(child.id, (proFolder as TeldeRiaItem.FolderItem).childGridId)
        assertEquals("s1", (proFolder.childGrid.pages.single().items.single() as TeldeRiaItem.SoundItem).sound.id)

        desktop.license.value = LicenseType.Free
        // Going back to Free returns the stored Free grid with its old id, not a new grid.
        assertEquals(free.id, repo.grid { it is TeldeRia.FlatGrid }.id)
    }

    @Test
    fun deletingAPageMovesTheLaterPagesUp(): Unit = runBlocking {
        val grid = repo.grid()
        // Adds pages with index 1 and 2, so the grid has pages 0, 1 and 2.
        for (index in 1..2) ApplyGridChangeUseCase(repo, stats).perform(TeldeRiaPage(0, index, emptyList()).apply { this.grid = grid })
        val (first, second, third) = repo.grid().pages
        addItem.perform(voice("v1").at(second))
        assertEquals(true, stats.getNewPageCreatedOnMainGrid())
        assertEquals(true, stats.getElementCreatedOnNewPage())

        // Performing GridLoadUseCase on the second page removes it. A new repository then reads
        // the first page at index 0 and the third page moved from index 2 to 1.
        GridLoadUseCase(repo).perform(second)
        assertEquals(listOf(first.id to 0, third.id to 1), start(desktop).grid().pages.map { it.id to it.index })
    }

    @Test
    fun anItemReplacesWhatWasInItsCellAndDeletingWhatIsNotThereRaises(): Unit = runBlocking {
        val page = repo.grid().pages[0]
        addItem.perform(voice("v1").at(page))
        // Both items sit at cell (0,0), so the sound replaces the voice and the page keeps one
        // item.
        addItem.perform(sound().at(page))
        val item = repo.grid().pages[0].items.single()
        assertTrue(item is TeldeRiaItem.SoundItem)
        // GridClearUseCase on the item's id returns that very instance.
        assertSame(item, GridClearUseCase(repo).perform(item.id))

        // GridSaveUseCase on the stored item deletes it. A second call on the same item raises
        // CannotDeleteItem, whose cause is the manager's CannotBeDeleted.
        GridSaveUseCase(repo).perform(item)
        assertTrue(repo.grid().pages[0].items.isEmpty())
        val error = assertThrows(GridRepositoryExceptions.CannotDeleteItem::class.java) { runBlocking { GridSaveUseCase(repo).perform(item) } }
        assertTrue(error.cause is SyleRenManagerExceptions.CannotBeDeleted)
    }

    @Test
    fun aNewFolderHasItsFirstPageAndItsObserverSeesItChangeAndItsNewName(): Unit = runBlocking {
        // LoadVoiceUseCase with the name F creates a folder grid with a single page at index 0.
        val child = LoadVoiceUseCase(repo, stats).perform("F")
        assertEquals(listOf(0), child.pages.map { it.index })
        addItem.perform(folder(child, 0).at(repo.grid().pages[0]))
        // The returned holder's value is read again after each change, and it reflects items added
        // and the new name.
        val opened = GridSwitchUseCase(repo).perform(child.id)

        addItem.perform(voice("v1").at(opened.value!!.pages[0]))
        assertEquals("v1", (opened.value!!.pages[0].items.single() as TeldeRiaItem.VoiceItem).voice.id)
        // GridDeleteUseCase given the same id with the name B renames the folder.
        GridDeleteUseCase(repo).perform(TeldeRia.NamedGrid(child.id, opened.value!!.pages, "B"))
        assertEquals("B", opened.value!!.name)
        assertEquals(1L, (repo.grid().pages[0].items.single() as TeldeRiaItem.FolderItem).childIndex)
        assertEquals(true, stats.getFolderCreatedOnMainGrid())
        assertEquals(true, stats.getElementCreatedInsideFolder())

        // The first reset on the child id returns true, and repeating it returns false.
        assertTrue(GridResetUseCase(repo).perform(child.id))
        assertFalse(GridResetUseCase(repo).perform(child.id))
    }

    @Test
    fun itemsWhoseVoiceSoundOrSoundboardIsGoneDropOutOnTheNextSync(): Unit = runBlocking {
        val page = repo.grid().pages[0]
        addItem.perform(voice("v1").at(page))
        addItem.perform(voice("v2", 0, 1).at(page))
        addItem.perform(sound(0, 2).at(page))
        addItem.perform(TeldeRiaItem.SoundboardItem(0, TeldeRiaItemPosition(0, 3)).apply { soundboard = desktop.soundboards.value[0] }.at(page))

        // Dropping v2 and replacing sb1 with an empty sb2 leaves the v2 item, the s1 sound item
        // and the sb1 soundboard item without their sources. Only the v1 item remains.
        desktop.voices.value = desktop.voices.value.take(1)
        desktop.soundboards.value = listOf(desktop.soundboards.value[0].copy(id = "sb2", sounds = emptyList()))
        repo.grid { it.pages[0].items.size == 1 }
        // A fresh SnapshotDesktop still has v2 and sb1. A single item here therefore shows the
        // removals were written to the database, not only filtered from the view.
        val left = start(SnapshotDesktop(LicenseType.Free)).grid().pages[0].items.single()
        assertEquals("v1", (left as TeldeRiaItem.VoiceItem).voice.id)
    }

    @Test
    fun aNewRepositoryOnTheSameDatabaseSeesTheSameGrid(): Unit = runBlocking {
        val grid = repo.grid()
        ApplyGridChangeUseCase(repo, stats).perform(TeldeRiaPage(0, 1, emptyList()).apply { this.grid = grid })
        val child = LoadVoiceUseCase(repo, stats).perform("F")
        addItem.perform(voice("v2").at(repo.grid().pages[0]))
        addItem.perform(folder(child, 1).at(repo.grid().pages[1]))
        addItem.perform(sound().at(child.pages[0]))

        // Equal grids from a new repository show that the pages, the folder and the folder's sound
        // are all stored.
        assertEquals(repo.grid(), start(SnapshotDesktop(LicenseType.Free)).grid())
    }
}
