/*
 * Drives the started app through each add screen under Robolectric with native graphics, opening
 * each one from an empty cell's add sheet and checking what ends up in that cell. The private
 * helpers wrap the StartedGrid rule. open taps an empty cell, picks a sheet row and waits for the
 * route. cellShows waits for text inside one cell. awaitGetPro waits for the Get Pro screen. Tests
 * that need the Pro sections call switchToProForTests on the desktop before opening a screen, and
 * every step after that sees the Pro licence.
 */
package app.addscreens

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.grid.StartedGrid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The add screens' jobs in the started app: each opened from an empty cell's add sheet. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddScreensTest {
    /**
     * The rule starts the app. Every test calls awaitGrid before touching a cell.
     */
    @get:Rule
    val grid = StartedGrid()

    /**
     * Taps empty cell index, picks the sheet row labelled row, then blocks until the navigation
     * route equals route, so the next step runs on the add screen and not on the sheet.
     */
    private fun open(index: Int, row: String, route: String) {
        grid.tap("empty$index")
        grid.choose(row)
        grid.waitFor(route) { grid.route == route }
    }

    /**
     * Only text inside a node tagged "cell<index>" counts. The same name shown elsewhere, such as
     * in a list still closing, does not satisfy the wait.
     */
    private fun cellShows(index: Int, text: String) =
        grid.waitFor("cell $index showing $text") { grid.has(hasText(text) and hasAnyAncestor(hasTestTag("cell$index"))) }

    /**
     * Matches by prefix, so any arguments after the route name don't matter.
     */
    private fun awaitGetPro(from: String) =
        grid.waitFor("Get Pro from $from") { grid.route.startsWith("GET_PRO") }

    /** The colour drawn in the middle of the image of the first card named [name] on the screen. */
    private fun imageColourOf(name: String): Int {
        // The card bounds are in window coordinates, which match the pixels of the decor view
        // drawn into the bitmap below.
        val activity = grid.compose.activity
        val card = grid.compose.onAllNodesWithText(name)[0].fetchSemanticsNode().boundsInWindow
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The draw is posted to the UI thread. grid.idle lets it run before getPixel reads the
        // bitmap.
        activity.runOnUiThread { view.draw(Canvas(bitmap)) }
        grid.idle()
        // The image is the card's upper 88dp
        return bitmap.getPixel(card.center.x.toInt(), (card.top + 44 * activity.resources.displayMetrics.density).toInt())
    }

    @Test
    fun addVoiceShowsTheLicencesSectionsAndPutsAnUnlockedVoiceInTheCellALockedOneLeadsToGetPro() {
        // The grid must be up before cell 0 can be tapped.
        grid.awaitGrid()
        open(0, "Voice", "ADD_VOICE")
        // A Free user: today's free voices with the countdown to the next roll, and all voices
        grid.waitFor("the free voices") { grid.shows("FREE VOICES TODAY") && grid.shows("0:05") }
        // A Free user gets ALL VOICES but neither of the Pro-only sections.
        assertTrue(grid.shows("ALL VOICES"))
        assertFalse(grid.shows("FAVORITES") || grid.shows("CUSTOM VOICES"))
        // Alien is locked for Free, so choosing it goes to Get Pro instead of filling the cell.
        // Back then returns to the voice list.
        grid.choose("Alien")
        awaitGetPro("a locked voice")
        grid.compose.activity.onBackPressedDispatcher.onBackPressed()
        // Robot is unlocked for Free, so it lands in cell 0.
        grid.choose("Robot")
        cellShows(0, "Robot")
        // Pro: favourites, custom and purchased voices, no free voices of the day
        grid.desktop.switchToProForTests()
        // Cell 1 is used because cell 0 now holds Robot.
        open(1, "Voice", "ADD_VOICE")
        grid.waitFor("the Pro sections") { grid.shows("FAVORITES") && grid.shows("CUSTOM VOICES") && grid.shows("PURCHASED VOICES") }
        assertFalse(grid.shows("FREE VOICES TODAY"))
        // Each voice with its own image (the stand-in's are plain squares of the voice's colour)
        grid.waitFor("Robot's image") { imageColourOf("Robot") == 0xFF2196F3.toInt() }
        grid.waitFor("My Voice's image") { imageColourOf("My Voice") == 0xFFE91E63.toInt() }
        // My Voice is only listed under Pro, in the custom voices.
        grid.choose("My Voice")
        cellShows(1, "My Voice")
    }

    @Test
    fun addSoundPutsASoundOfTheChosenSoundboardInTheCellAndAFreeUsersProSoundLeadsToGetPro() {
        grid.awaitGrid()
        // The first board is open, so its Applause goes straight into cell 0.
        open(0, "Sound", "ADD_SOUND")
        grid.choose("Applause")
        cellShows(0, "Applause")
        open(1, "Sound", "ADD_SOUND")
        // The selector opens on the first board; the Pro board's sound is disabled for a Free user
        grid.choose("Basics")
        grid.choose("Studio")
        grid.choose("Laugh")
        awaitGetPro("a Pro sound")
    }

    @Test
    fun addSoundboardListsTheBoardsFreeFirstAndPutsOneInTheCellAFreeUsersProBoardLeadsToGetPro() {
        grid.awaitGrid()
        open(0, "Soundboard", "ADD_SOUNDBOARD")
        // The board list loads asynchronously, so the test waits before measuring positions.
        grid.waitFor("the boards") { grid.shows("Studio") }
        // Takes the top edge in root coordinates, where smaller is higher. Free Basics must sit
        // above Pro Studio.
        val top = { name: String -> grid.compose.onAllNodesWithText(name)[0].fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Basics") < top("Studio"))
        grid.choose("Studio")
        awaitGetPro("a Pro soundboard")
        grid.compose.activity.onBackPressedDispatcher.onBackPressed()
        grid.choose("Basics")
        cellShows(0, "Basics")
    }

    @Test
    fun addActionListsTheEightActionsPutsOneInTheCellAndTheBeepRowOpensItsInfoDialog() {
        grid.awaitGrid()
        open(0, "Action", "ADD_ACTION")
        val actions = listOf("Hear myself", "Voice changer", "Mute sounds for me", "Random voice", "Stop all sounds",
            "Mute microphone", "Background effects", "Censor beep")
        // All eight labels must be on screen at once.
        grid.waitFor("the actions") { actions.all(grid::shows) }
        // Censor beep opens an info dialog and does not fill the cell. After Got it the route is
        // still ADD_ACTION.
        grid.choose("Censor beep")
        grid.waitFor("the beep's info") { grid.shows("The censor beep cannot be added from your phone yet.") }
        grid.choose("Got it")
        grid.waitFor("the info closed") { !grid.shows("The censor beep cannot be added from your phone yet.") }
        assertEquals("ADD_ACTION", grid.route)
        grid.choose("Mute microphone")
        cellShows(0, "Mute microphone")
    }

    @Test
    fun aNamedFolderLandsInTheCellAndARenameShowsTheNewName() {
        grid.awaitGrid()
        grid.desktop.switchToProForTests()
        // This route pattern, placeholders included, is what grid.route reports. Creating and
        // renaming a folder share it.
        val folderRoute = "ADD_OR_EDIT_FOLDER?folderId={folderId}&page={page}&page_count={page_count}"
        open(0, "Folder", folderRoute)
        // The folder screen's only text field takes the name.
        grid.compose.onNode(hasSetTextAction()).performTextInput("Fun")
        grid.choose("Create")
        cellShows(0, "Fun")
        // A long press opens the cell's menu. Its Rename opens the folder screen in rename mode,
        // whose confirm button also reads Rename.
        grid.longPress("cell0")
        grid.choose("Rename")
        grid.waitFor("the folder's name to edit") { grid.route == folderRoute && grid.shows("RENAME FOLDER") }
        grid.compose.onNode(hasSetTextAction()).performTextReplacement("Party")
        grid.choose("Rename")
        cellShows(0, "Party")
    }

    @Test
    fun closingEachAddScreenLeavesTheCellAsItWas() {
        grid.awaitGrid()
        grid.desktop.switchToProForTests()
        // The close button is found as the clickable node with an empty content description, on
        // each add screen.
        val close = hasContentDescription("") and hasClickAction()
        for (row in listOf("Voice", "Sound", "Soundboard", "Action", "Folder")) {
            grid.tap("empty0")
            grid.choose(row)
            grid.waitFor("the $row screen") { grid.route.startsWith("ADD") }
            grid.compose.onNode(close).performClick()
            // Back on the grid, cell 0 must still be empty.
            grid.waitFor("back on the grid from $row") { grid.route.startsWith("GRID") && grid.has(hasTestTag("empty0")) }
        }
        // Closing the rename keeps the folder's name
        grid.tap("empty0")
        grid.choose("Folder")
        grid.compose.onNode(hasSetTextAction()).performTextInput("Fun")
        grid.choose("Create")
        cellShows(0, "Fun")
        grid.longPress("cell0")
        grid.choose("Rename")
        grid.waitFor("the rename screen") { grid.shows("RENAME FOLDER") }
        grid.compose.onNode(hasSetTextAction()).performTextReplacement("Party")
        // Closing without confirming must drop the typed Party, so the cell still shows Fun.
        grid.compose.onNode(close).performClick()
        grid.waitFor("back on the grid") { grid.route.startsWith("GRID") }
        cellShows(0, "Fun")
    }
}
