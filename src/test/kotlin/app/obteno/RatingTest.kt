/*
 * Tests the in-app rating dialog over the started grid. Flags are set by filling
 * FirebaseRemoteConfig's published map and fetching. Survey sends are read from FirebaseFunctions'
 * calls list. Review flows are counted through the shadowed ReviewManagerFactory. Each test opens
 * the dialog by the intern-rating deeplink or reaches it as the grid's prompt, then rates or
 * closes it. After each test, an empty publish brings every flag back to its app default.
 */
package app.obteno

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import app.settings.PreferencesParametersDatasource
import app.ui.grid.StartedGrid
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.syravan.controller.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import preferences.PreferenceStoreImpl

/** Play's review manager is its testing fake here, which counts the review flows it runs. */
@Implements(ReviewManagerFactory::class)
class FakeReviewManagerFactory {
    /**
     * flows is shared by every test in the process, so each test sets it to 0 before counting.
     */
    companion object {
        var flows = 0

        /**
         * Robolectric replaces the static create with this method, so the app receives the
         * counting review manager.
         */
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            // The count rises after the library's own flow has been launched.
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) =
                super.launchReviewFlow(activity, info).also { flows++ }
        }
    }
}

/** The in-app rating dialog over the grid of the started app: its deeplink, its answers, its prompt. */
@RunWith(AndroidJUnit4::class)
// Wider than 320dp, a text field in a dialog never lets Compose idle under Robolectric (its issue 8460)
@Config(qualifiers = "h891dp", shadows = [FakeReviewManagerFactory::class],
    instrumentedPackages = ["com.google.android.play.core.review"])
/**
 * instrumentedPackages lets Robolectric apply the shadow to classes in Play's review package.
 */
class RatingTest {
    @get:Rule
    val grid = StartedGrid()
    private val title get() = grid.link.app.getString(R.string.obteNo_title)
    /**
     * The list of function calls the app has sent; tests clear it after setup so that only the
     * dialog's sends remain.
     */
    private val sent = FirebaseFunctions.getInstance().calls

    @After
    fun forgetThePublishedValues() = publish()

    /** The console publishes [values] and the app has fetched them. */
    private fun publish(vararg values: Pair<String, String>) {
        FirebaseRemoteConfig.published.apply { clear(); putAll(values) }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    private fun openByDeeplink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("vmcontroller://intern-rating"))
        // Delivers the link to the running activity through onNewIntent instead of starting a new
        // activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(grid.compose.activity, link)
        grid.waitFor("the rating dialog") { grid.shows(title) }
    }

    /**
     * Clickable nodes inside a dialog, in tree order: index 0 closes the dialog, indices 1 to 5
     * are the stars, and the last node sends.
     */
    private fun inDialog() = grid.compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))

    /** Taps star [stars] (1 to 5), writes [comment] and sends. */
    private fun rate(stars: Int, comment: String) {
        // Index n is star n, because the close control takes index 0.
        inDialog()[stars].performClick()
        grid.compose.onNode(hasSetTextAction()).performTextInput(comment)
        // Lets the typed comment settle before the send button is tapped.
        grid.idle()
        inDialog().onLast().performClick()
        grid.waitFor("the dialog closed") { !grid.shows(title) }
    }

    @Test
    fun theDeeplinkOpensTheDialogWhoseRatingReachesTheSurveyAndAtFourOrFiveTheReview() {
        grid.awaitGrid()
        publish("sendCloudFunctions" to "true")
        sent.clear()
        FakeReviewManagerFactory.flows = 0
        openByDeeplink()
        // Send is disabled until a star is chosen.
        inDialog().onLast().assertIsNotEnabled()
        rate(5, "Works well")
        // single() fails unless exactly one call was sent.
        val (function, data) = sent.single()
        assertEquals("sendSurveyResponse", function)
        assertEquals(5, (data as JSONObject).getInt("rating"))
        assertEquals("Works well", data.getString("message"))
        grid.waitFor("the review flow") { FakeReviewManagerFactory.flows == 1 }
    }

    private fun close() {
        inDialog()[0].performClick()
        grid.waitFor("the dialog closed") { !grid.shows(title) }
    }

    @Test
    fun belowFourStarsNoReviewWithCloudFunctionsOffNothingSentAndDismissedNothingSent() {
        grid.awaitGrid()
        publish("sendCloudFunctions" to "true")
        sent.clear()
        FakeReviewManagerFactory.flows = 0
        openByDeeplink()
        rate(3, "Could be better")
        // Three stars reach the survey, but no review flow is launched.
        assertEquals(3, (sent.single().second as JSONObject).getInt("rating"))
        // Restores the defaults, where sendCloudFunctions is false, so the next rating is not
        // sent.
        publish()
        openByDeeplink()
        rate(4, "Good")
        // Four stars launch the review flow even with sending off.
        grid.waitFor("the review flow") { FakeReviewManagerFactory.flows == 1 }
        openByDeeplink()
        // Closing without rating sends nothing, so the totals stay at one send and one flow.
        close()
        assertEquals(1, sent.size)
        assertEquals(1, FakeReviewManagerFactory.flows)
    }

    /** Settings and back: the route changes to the grid, where the prompt is decided. */
    private fun backToTheGrid() {
        grid.tap("settings")
        grid.waitFor("settings") { grid.route == "SETTINGS" }
        grid.compose.waitForIdle()
        // Back from settings changes the route to the grid, which is where the prompt is decided.
        grid.compose.activity.onBackPressedDispatcher.onBackPressed()
        grid.waitFor("the grid") { grid.route.startsWith("GRID") }
        grid.compose.waitForIdle()
    }

    @Test
    fun thePromptOpensOnTheGridOnceAProsMilestonesAreReachedWhileTheFlagIsOnAndOnlyOnce() {
        grid.awaitGrid()
        publish()
        grid.desktop.switchToProForTests()
        val saved = PreferencesParametersDatasource(PreferenceStoreImpl(grid.link.app))
        // The milestones count only once the Pro licence is stored.
        grid.waitFor("Pro") { saved.getHasBeenPro() == true }
        // Each add returns to the grid before a voice and an action are used
        grid.add(0, "Voice", "Robot")
        grid.add(1, "Action", "Voice changer")
        assertFalse(grid.shows(title))
        grid.tap("cell0")
        grid.tap("cell1")
        // The desktop reports the chosen voice in lower case.
        grid.waitFor("both used") { grid.desktop.currentVoice == "robot" && "toggleVoiceChanger" in grid.desktop.received }
        // With showInAppReview off, reaching the milestones raises no prompt.
        publish("showInAppReview" to "false")
        backToTheGrid()
        assertFalse(grid.shows(title))
        // Restores the default of true, so the next return to the grid shows the prompt.
        publish()
        backToTheGrid()
        grid.waitFor("the prompt") { grid.shows(title) }
        close()
        // After the prompt has been closed once, returning to the grid does not raise it again.
        backToTheGrid()
        assertFalse(grid.shows(title))
    }
}
