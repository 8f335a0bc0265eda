/*
 * Drives the folder and soundboard screens that a grid cell opens in the started app, through
 * StartedGrid's helpers and its desktop server. The rule's data puts five extra sounds at the
 * front of the first "sounds" list, so the first soundboard spans two pages. Each test reaches its
 * screen from an empty cell and checks the route, the screen's title and cells, and what the
 * desktop received. It then returns to the grid with back.
 */
package app.ui.grid

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The folder and soundboard screens a grid cell opens, in the started app on the stand-in desktop. */
@RunWith(AndroidJUnit4::class)
class FolderAndSoundboardTest {
    // Five more sounds in the first soundboard, for a second page of sounds
    @get:Rule
    val grid = StartedGrid(File("stubs/desktop/desktop.json").readText().replaceFirst("\"sounds\": [", "\"sounds\": [" +
        (1..5).joinToString("") { """{"id": "beat$it", "name": "Beat $it", "isCustom": false, "enabled": true, "playbackMode": "PlayRestart", "showProLogo": false, "color": "#00BCD4"}, """ }))
    /**
     * These are getters rather than stored values, so each read reaches the rule's current
     * objects, including a desktop that may have been reassigned.
     */
    private val compose get() = grid.compose
    private val desktop get() = grid.desktop

    /**
     * True when the cell tagged cell<index> has a descendant reading the text. For example,
     * cellReads(1, "1") checks the folder cell's item count.
     */
    private fun cellReads(index: Int, text: String) = grid.has(hasTestTag("cell$index") and hasAnyDescendant(hasText(text)))

    /**
     * Waits for idle before pressing back, then waits until the route starts with the given
     * prefix, such as "GRID".
     */
    private fun back(to: String) {
        compose.waitForIdle()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        grid.waitFor(to) { grid.route.startsWith(to) }
    }

    @Test
    fun aFolderOpensItsOwnGridWhoseItemsWorkAsOnTheGridAndBackShowsItsItemCount() {
        grid.awaitGrid()
        // Upgrades first, because a free user's Folder row leads to Get Pro instead. This also
        // places a voice in cell 0 of the main grid.
        grid.becomePro(0)
        grid.tap("empty1")
        grid.choose("Folder")
        grid.nameFolder("Jokes", "Create")
        grid.waitFor("the folder cell") { cellReads(1, "Jokes") }
        grid.tap("cell1")
        // The folder screen shows the name in upper case.
        grid.waitFor("the folder") { grid.route.startsWith("FOLDER_DETAIL") && grid.shows("JOKES") }
        // The main grid has a voice in cell 0, so empty0 without cell0 shows that these tags
        // belong to the folder's own empty grid.
        grid.waitFor("its cells") { grid.has(hasTestTag("empty0")) && !grid.has(hasTestTag("cell0")) }
        grid.add(0, "Voice", "Robot")
        grid.add(1, "Sound", "Applause")
        grid.tap("cell0")
        // A voice in the folder is selected on the desktop just as one on the main grid is.
        grid.waitFor("the folder's voice selected") { desktop.currentVoice == "robot" }
        grid.longPress("cell1")
        grid.choose("Delete")
        grid.choose("Remove")
        grid.waitFor("the sound gone") { !grid.has(hasTestTag("cell1")) }
        back("GRID")
        // After the sound is deleted, the folder cell on the grid shows 1, the count of items
        // left.
        grid.waitFor("the folder's item count") { cellReads(1, "1") }
    }

    @Test
    fun aSoundboardOpensItsSoundsAsPagesThatPlayOnTheDesktop() {
        grid.awaitGrid()
        grid.add(0, "Soundboard", "Basics")
        grid.tap("cell0")
        grid.waitFor("the soundboard") { grid.route.startsWith("SOUNDBOARD_DETAIL") && grid.shows("BASICS") }
        // With the added sounds at the front, the first cell reads "Beat 1" and the label reports
        // two pages.
        grid.waitFor("its sounds") { cellReads(0, "Beat 1") && grid.has(hasContentDescription("page 1 of 2")) }
        grid.tap("cell0")
        grid.waitFor("the sound playing") { desktop.playing.isNotEmpty() }
        // Playing a sound sends playMeme as the desktop's latest message.
        assertEquals("playMeme", desktop.received.last())
        // A left swipe on the grid moves to the next page.
        compose.onNodeWithTag("grid").performTouchInput { swipeLeft() }
        grid.waitFor("the second page") { grid.has(hasContentDescription("page 2 of 2")) }
        back("GRID")
    }
}
