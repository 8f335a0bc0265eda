/*
 * Runs the main grid's jobs in the started app against a desktop server whose data makes free
 * voices roll every 3 seconds. Each test begins with awaitGrid and then works through
 * StartedGrid's helpers. It adds items via the add sheet, taps and long-presses cells, and waits
 * on the desktop's received messages, playing sounds, switches and connections. Local helpers wrap
 * back presses, the page strip's buttons, the "page n of m" label and a cell's text. Tests also
 * read app state directly: the grid database, the saved connection and the activity's lifecycle.
 */
package app.ui.grid

import android.database.sqlite.SQLiteDatabase
import java.io.File
import androidx.lifecycle.Lifecycle
import app.data.desktop.DesktopConnectionStore
import app.desktop.ProSwitchDesktop
import net.syravan.controller.R
import preferences.PreferenceStoreImpl
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The main grid's jobs in the started app, connected to the stand-in desktop. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MainGridTest {
    // The free voices roll every 3 seconds
    @get:Rule
    val grid = StartedGrid(File("stubs/desktop/desktop.json").readText().replace("\"freeVoicesRollSeconds\": 300", "\"freeVoicesRollSeconds\": 3"))
    /**
     * Getters, so each read reaches the rule's current objects. aLostConnection test assigns a new
     * desktop.
     */
    private val compose get() = grid.compose
    private val desktop get() = grid.desktop

    /**
     * Gives the tagged node's rectangle in root coordinates. fetchSemanticsNode fails unless
     * exactly one node matches.
     */
    private fun bounds(tag: String) = compose.onNodeWithTag(tag).fetchSemanticsNode().boundsInRoot

    @Test
    fun theFirstStartShowsANewEmptyGridOfOnePageSizedToTheScreen() {
        grid.awaitGrid()
        // registerPlugin among the received messages shows that the app connected.
        assertTrue("registerPlugin" in desktop.received)
        val area = bounds("grid")
        // Tries tags empty0 through empty39 and keeps those on screen, which are the first page's
        // cells.
        val cells = (0 until 40).map { "empty$it" }.filter { grid.has(hasTestTag(it)) }.map(::bounds)
        // Three columns of cells as wide as they are high, as many rows as the screen has room for
        assertEquals(3, cells.map { it.left }.distinct().size)
        // A multiple of three means every row is full.
        assertEquals(0, cells.size % 3)
        // At least 15 cells, so at least five rows.
        assertTrue(cells.size >= 15)
        assertTrue(cells.all { area.contains(it.topLeft) && it.right <= area.right && it.bottom <= area.bottom })
        // The last row ends within one and a half cell heights of the grid's bottom, so no further
        // row would fit. For example, with 100-high cells and the grid's bottom at 800, the last
        // bottom must exceed 650.
        assertTrue(cells.last().bottom > area.bottom - cells[0].height * 1.5f)
        assertFalse(grid.has(hasTestTag("cell0")))
        compose.onNodeWithContentDescription("page 1 of 1").assertExists()
    }

    @Test
    fun tappingACellDrivesTheDesktopAndTheCellShowsItsState() {
        grid.awaitGrid()
        grid.add(0, "Voice", "Robot")
        grid.add(1, "Sound", "Applause")
        // The seven actions go to cells 2 through 8, at index 2 + i. For example, "Random voice"
        // at i = 6 lands in cell8.
        val actions = listOf("Voice changer", "Hear myself", "Mute microphone", "Background effects",
            "Mute sounds for me", "Stop all sounds", "Random voice")
        actions.forEachIndexed { i, action -> grid.add(2 + i, "Action", action) }

        grid.tap("cell0")
        grid.waitFor("the voice selected") { desktop.currentVoice == "robot" }
        // runCatching turns a failed assertion into false, so waitFor keeps retrying instead of
        // failing at once.
        grid.waitFor("the voice cell active") { runCatching { compose.onNodeWithTag("cell0").assertIsSelected() }.isSuccess }
        grid.tap("cell1")
        grid.waitFor("the sound playing") { desktop.playing.isNotEmpty() }
        // Each switch flips on the desktop and its cell follows
        listOf("voiceChanger", "hearMyVoice", "muteMic", "backgroundEffect", "muteSoundsForMe").forEachIndexed { i, switch ->
            val before = desktop.switches.getValue(switch)
            grid.tap("cell${2 + i}")
            grid.waitFor("$switch switched") { desktop.switches[switch] == !before }
            // A switch that was off must now show selected, and one that was on must show not
            // selected.
            grid.waitFor("cell ${2 + i} showing $switch") {
                runCatching {
                    if (!before) compose.onNodeWithTag("cell${2 + i}").assertIsSelected()
                    else compose.onNodeWithTag("cell${2 + i}").assertIsNotSelected()
                }.isSuccess
            }
        }
        grid.tap("cell7")
        // Stopping all sounds must send stopAllMemeSounds and also empty the desktop's playing
        // list.
        grid.waitFor("all sounds stopped") { "stopAllMemeSounds" in desktop.received && desktop.playing.isEmpty() }
        grid.tap("cell8")
        grid.waitFor("a random voice") { "selectRandomVoice" in desktop.received }
    }

    @Test
    fun anEmptyCellOpensTheAddSheetWhoseRowsLeadToTheAddScreensAndAFreeUsersFolderToGetPro() {
        grid.awaitGrid()
        // The user is still free here, so Folder leads to Get Pro. The expected route is the
        // pattern with its braces, as currentRoute holds it.
        mapOf("Voice" to "ADD_VOICE", "Soundboard" to "ADD_SOUNDBOARD", "Sound" to "ADD_SOUND",
            "Action" to "ADD_ACTION", "Folder" to "GET_PRO?launched_from={launched_from}").forEach { (row, route) ->
            grid.tap("empty0")
            grid.choose(row)
            grid.waitFor(route) { grid.route == route }
            // Back, once the screen has settled (its back handling comes with it)
            compose.waitForIdle()
            compose.activity.onBackPressedDispatcher.onBackPressed()
            // Also waits for empty0, so the next loop's tap finds the cell.
            grid.waitFor("back on the grid from $route") { grid.route.startsWith("GRID") && grid.has(hasTestTag("empty0")) }
        }
    }

    @Test
    fun aLongPressedItemIsDeletedOnlyThroughTheConfirmDialogAndStaysDeleted() {
        grid.awaitGrid()
        grid.add(0, "Voice", "Robot")
        grid.longPress("cell0")
        grid.choose("Delete")
        grid.choose("Cancel")
        // Cancel closes the dialog and leaves the cell in place.
        grid.waitFor("the dialog closed") { !grid.shows("Remove this button from the grid?") }
        assertTrue(grid.has(hasTestTag("cell0")))
        grid.longPress("cell0")
        grid.choose("Delete")
        grid.choose("Remove")
        grid.waitFor("the voice gone") { !grid.has(hasTestTag("cell0")) }
        // Gone from the app's grid database too, which a restart reads
        SQLiteDatabase.openDatabase(grid.link.app.getDatabasePath("grid").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT count(*) FROM gridItems", null).use { assertTrue(it.moveToFirst() && it.getInt(0) == 0) }
        }
    }

    /**
     * Same as FolderAndSoundboardTest's back, fixed to the grid and also waiting for its empty0
     * cell.
     */
    private fun back() {
        compose.waitForIdle()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        grid.waitFor("back on the grid") { grid.route.startsWith("GRID") && grid.has(hasTestTag("empty0")) }
    }

    /** The page strip's buttons: delete, then add. */
    private fun pageButton(i: Int) {
        // Takes the clickable nodes inside the page strip in tree order: index 0 is delete, index
        // 1 is add.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("pageStrip")))[i].performClick()
        grid.idle()
    }

    /**
     * True when the page label reads "page n of of", for example page(2, 2).
     */
    private fun page(n: Int, of: Int) = grid.has(hasContentDescription("page $n of $of"))

    @Test
    fun thePageStripAddsTurnsAndDeletesPages() {
        grid.awaitGrid()
        // Counts the first page's empty cells, checking up to 60 tags. The second page's cells
        // continue the numbering, so with 18 per page its first cell is empty18.
        val perPage = (0 until 60).count { grid.has(hasTestTag("empty$it")) }
        // Adding a page as a free user opens Get Pro instead.
        pageButton(1)
        grid.waitFor("Get Pro for a Free user") { grid.route.startsWith("GET_PRO") }
        back()
        // Upgrades with a voice in cell 0. Deleting the first page later removes that "Robot".
        grid.becomePro(0)
        pageButton(1)
        grid.waitFor("a second page in view") { page(2, 2) }
        grid.waitFor("its empty cells") { grid.has(hasTestTag("empty$perPage")) }
        compose.onNodeWithTag("grid").performTouchInput { swipeRight() }
        grid.waitFor("back to the first page") { page(1, 2) }
        compose.onNodeWithTag("grid").performTouchInput { swipeLeft() }
        grid.waitFor("the second page again") { page(2, 2) }
        // Back from adding a voice there, the first page is in view, and delete takes that one
        grid.add(perPage, "Voice", "Clean")
        assertTrue(page(1, 2))
        pageButton(0)
        grid.choose("Cancel")
        assertTrue(page(1, 2))
        pageButton(0)
        grid.choose("Delete")
        // Delete takes the page in view, the first, so one page is left and it holds the voice
        // added on the former second page.
        grid.waitFor("one page left") { page(1, 1) }
        grid.waitFor("the second page's voice kept") { grid.has(hasText("Clean")) }
        assertFalse(grid.has(hasText("Robot")))
    }

    private fun cellReads(index: Int, text: String) = grid.has(hasTestTag("cell$index") and hasAnyDescendant(hasText(text)))

    @Test
    fun eachAddScreensResultLandsInTheCellThatWasChosen() {
        grid.awaitGrid()
        // Puts "Robot" in cell 2, so cells 2 to 6 end up holding Robot, Applause, Basics, Hear
        // myself and the folder.
        grid.becomePro(2)
        grid.add(3, "Sound", "Applause")
        grid.add(4, "Soundboard", "Basics")
        grid.add(5, "Action", "Hear myself")
        grid.tap("empty6")
        grid.choose("Folder")
        grid.nameFolder("Jokes", "Create")
        grid.waitFor("the new folder") { cellReads(6, "Jokes") }
        grid.longPress("cell6")
        grid.choose("Rename")
        grid.nameFolder("Gags", "Rename")
        grid.waitFor("the folder renamed") { cellReads(6, "Gags") }
        // Text i is expected in cell 2 + i.
        listOf("Robot", "Applause", "Basics", "Hear myself").forEachIndexed { i, text -> assertTrue(text, cellReads(2 + i, text)) }
        // The untouched cells 0, 1 and 7 stay empty.
        assertFalse(grid.has(hasTestTag("cell0")) || grid.has(hasTestTag("cell1")) || grid.has(hasTestTag("cell7")))
    }

    @Test
    fun theSettingsButtonOpensSettingsAndAFreeUserWithAVoiceSeesTheFreeVoicesCountdownStartOverAfterEachRoll() {
        grid.awaitGrid()
        // Without a voice on the grid, no countdown shows.
        assertFalse(grid.shows("0:01"))
        grid.add(0, "Voice", "Robot")
        // The seconds to the next roll, in minutes rounded up
        grid.waitFor("the countdown") { grid.shows("0:01") }
        // At the end of each roll the countdown asks the desktop for the next, and counts down again
        fun asks() = desktop.received.count { it == "getRotatoryVoicesRemainingTime" }
        // Counts the time requests made so far. Two more than this, for example 3 when it was 1,
        // means two further rolls. At 3 seconds a roll, this falls well inside waitFor's 20-second
        // limit.
        val before = asks()
        grid.waitFor("two more rolls") { asks() >= before + 2 }
        grid.tap("settings")
        grid.waitFor("the settings") { grid.route == "SETTINGS" }
    }

    @Test
    fun aLostConnectionOffersRetryWhichReconnectsAndGivingUpForgetsTheDesktop() {
        grid.awaitGrid()
        // The new server reuses this port, which the app's saved connection points to.
        val port = desktop.port
        val lost = grid.link.app.getString(R.string.connectionFlow_genericError_navigate_message)
        desktop.stop(1000)
        grid.waitFor("the connection-lost dialog") { grid.shows(lost) }
        // The desktop is back: retry reconnects to it
        grid.link.desktop = ProSwitchDesktop("127.0.0.1", port).apply { startAndWait() }
        grid.choose("Retry")
        val reconnecting = grid.link.app.getString(R.string.loaderView_reconnectingLabel)
        grid.waitFor("reconnected") { "registerPlugin" in desktop.received && !grid.shows(lost) && !grid.shows(reconnecting) }
        // Lost again: giving up forgets the desktop and goes back to the landing screen
        desktop.stop(1000)
        // Losing the desktop again brings back the dialog, and this button gives up.
        grid.choose("Scan a new code")
        grid.waitFor("the landing screen") { grid.route == "CONNECT_WITH_VM" }
        // Giving up removes the saved connection.
        assertNull(DesktopConnectionStore(PreferenceStoreImpl(grid.link.app)).load())
    }

    @Test
    fun autoConnectDisconnectsInTheBackgroundAndReconnectsInTheForeground() {
        grid.awaitGrid()
        grid.waitFor("connected") { desktop.connections.size == 1 }
        // CREATED takes the activity to the background, and RESUMED brings it back to the
        // foreground.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        grid.waitFor("disconnected in the background") { desktop.connections.isEmpty() }
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // Two registerPlugin messages: one from the first connection and one from the reconnect.
        grid.waitFor("connected again") { desktop.connections.size == 1 && desktop.received.count { it == "registerPlugin" } == 2 }
    }
}
