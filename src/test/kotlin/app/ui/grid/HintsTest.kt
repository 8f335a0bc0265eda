/*
 * Checks the first-time hint balloons on a grid started with hintsSeen set to false, so none is
 * marked seen in advance. The test closes the empty-grid hint and adds a sound, which raises the
 * first-sound hint. It then checks where that balloon sits and that closing it stores the hint as
 * shown. Finally it recreates the activity and checks that neither hint comes back.
 */
package app.ui.grid

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.PreferencesParametersDatasource
import net.syravan.controller.R
import onboarding.OnboardingHint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import preferences.PreferenceStoreImpl

/** The first-time hint balloons on the grid of the started app. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class HintsTest {
    @get:Rule
    val grid = StartedGrid(hintsSeen = false)
    /**
     * Reads texts from the app's resources, so the checks follow the app's own strings.
     */
    private fun s(id: Int) = grid.link.app.getString(id)

    /**
     * Closes a balloon by tapping its text, then waits until the text is gone.
     */
    private fun closes(text: String) {
        grid.compose.onNodeWithText(text).performClick()
        grid.waitFor("the balloon closed") { !grid.shows(text) }
    }

    @Test
    fun aHintBalloonShowsOnceBelowItsCellAndATapClosesIt() {
        grid.awaitGrid()
        val empty = s(R.string.gridView_gridNoItemsMessage)
        grid.waitFor("the empty grid's hint") { grid.shows(empty) }
        closes(empty)
        val added = s(R.string.gridView_firstSoundAddedMessage)
        grid.add(0, "Sound", "Applause")
        grid.waitFor("the first sound's hint") { grid.shows(added) }
        // Its balloon hangs below the cell, at the left edge, as the cell lies in the screen's left third
        val cell = grid.compose.onNodeWithTag("cell0").fetchSemanticsNode().boundsInRoot
        val balloon = grid.compose.onNodeWithText(added).fetchSemanticsNode().boundsInRoot
        assertTrue(balloon.top >= cell.bottom)
        assertTrue(balloon.left < cell.left)
        closes(added)
        // Closing the balloon is saved in preferences, read here through a fresh data source.
        assertEquals(true, PreferencesParametersDatasource(PreferenceStoreImpl(grid.link.app)).getTooltipShown(OnboardingHint.FirstSoundAdded))
        // Recreating the activity shows that the saved flag, not in-memory state, keeps the hint
        // from returning.
        grid.compose.activityRule.scenario.recreate()
        grid.add(1, "Sound", "Applause")
        grid.compose.waitForIdle()
        // After a second sound is added, neither the first-sound hint nor the empty-grid hint
        // shows.
        assertFalse(grid.has(hasText(added)) || grid.shows(empty))
    }
}
