/*
 * Checks the settings screens reached from the grid of an app started by StartedGrid with its
 * default data. The tests cover four areas: the settings screen's connection status, version line
 * and support link, and the two general-settings switches with their effect and survival across
 * activity recreation. They also cover the disconnect flow back to the landing screen and the
 * privacy policy page. Texts come from the app's resources through s, and navigation is checked
 * through the route StartedGrid reads.
 */
package app.ui.settings

import android.content.Intent
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.desktop.DesktopConnectionStore
import app.settings.PreferencesParametersDatasource
import app.ui.grid.StartedGrid
import net.syravan.controller.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVibrator
import preferences.PreferenceStoreImpl

/** Settings, general settings and the privacy policy, from the grid of the started app. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobsTest {
    @get:Rule
    val grid = StartedGrid()
    private val app get() = grid.link.app
    /**
     * Formats a resource with its arguments. For example, "1.0.17 (49)" fills the version line.
     */
    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Waits for the grid, taps the settings button and waits for the SETTINGS route.
     */
    private fun openSettings() {
        grid.awaitGrid()
        grid.tap("settings")
        grid.waitFor("settings") { grid.route == "SETTINGS" }
    }

    @Test
    fun settingsShowsTheConnectionItsRowsAndTheSupportLinkAndGoesBack() {
        openSettings()
        grid.waitFor("connected") { grid.shows(s(R.string.gridView_topBar_connectedStatusLabel)) }
        assertTrue(grid.shows(s(R.string.settingsView_privacyPolicySection)))
        assertTrue(grid.shows(s(R.string.settingsView_appVersion, "1.0.17 (49)")))
        grid.choose(s(R.string.settingsView_supportLinkTitle))
        // Robolectric records the ACTION_VIEW intent started by the support row, and
        // nextStartedActivity hands it back.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(s(R.string.support_link), link.dataString)
        // Stopping the desktop makes the connected label disappear from settings.
        grid.link.desktop.stop(1000)
        grid.waitFor("not connected") { !grid.shows(s(R.string.gridView_topBar_connectedStatusLabel)) }
        // The remote-controller icon leads back to the grid
        grid.compose.onAllNodes(hasClickAction()).onFirst().performClick()
        grid.waitFor("the grid") { grid.route.startsWith("GRID") }
    }

    @Test
    fun generalSettingsSwitchesAreAppliedAndKeptAcrossARestart() {
        grid.awaitGrid()
        grid.add(0, "Voice", "Robot")
        // The shadow of the default vibrator records the duration of the last vibration.
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        // Resets the vibrator and taps the voice cell, waiting until another selectVoice reaches
        // the desktop. It then waits up to 3 seconds for a 150 ms vibration. A timeout returns
        // false instead of failing.
        fun tapVibrates(): Boolean {
            ShadowVibrator.reset()
            val selected = grid.desktop.received.count { it == "selectVoice" }
            grid.tap("cell0")
            grid.waitFor("the tap sent") { grid.desktop.received.count { it == "selectVoice" } > selected }
            // The vibration follows the desktop's answer to the tap
            return runCatching { grid.compose.waitUntil(3_000) { grid.idle(); vibrator.milliseconds == 150L } }.isSuccess
        }
        // Taps vibrate with the default settings.
        assertTrue(tapVibrates())
        grid.tap("settings")
        grid.choose(s(R.string.settingsView_generalSettingsSection))
        // Infix `and` binds tighter than `!=`, so this tests the FLAG_KEEP_SCREEN_ON bit.
        fun keepsScreenOn() = grid.compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertTrue(keepsScreenOn())
        // Turning switch 0 off clears the keep-screen-on flag. Turning switch 1 on stops the later
        // tap from vibrating.
        val switches = grid.compose.onAllNodes(isToggleable())
        switches[0].assertIsOn().performClick()
        switches[1].assertIsOff().performClick()
        grid.waitFor("switched") { runCatching { switches[0].assertIsOff(); switches[1].assertIsOn() }.isSuccess }
        assertFalse(keepsScreenOn())
        // Recreating the activity checks that both settings are stored. The node collection is
        // fetched again on each use, so it still works afterwards.
        grid.compose.activityRule.scenario.recreate()
        grid.waitFor("the settings again") { grid.has(isToggleable()) }
        assertFalse(keepsScreenOn())
        switches[0].assertIsOff()
        switches[1].assertIsOn()
        // The back arrow leads to settings, its remote-controller icon to the grid
        grid.compose.onAllNodes(hasClickAction()).onLast().performClick()
        grid.waitFor("settings") { grid.route == "SETTINGS" && grid.shows(s(R.string.settingsView_privacyPolicySection)) }
        grid.compose.waitForIdle()
        // After idle, the route is still SETTINGS, not a screen that flashed briefly.
        assertEquals("SETTINGS", grid.route)
        grid.compose.onAllNodes(hasClickAction()).onFirst().performClick()
        // With switch 1 on, a grid tap no longer vibrates.
        assertFalse(tapVibrates())
    }

    @Test
    fun disconnectClearsTheConnectionAndLeavesOnlyTheLandingScreen() {
        openSettings()
        grid.choose(s(R.string.settingsView_generalSettingsSection))
        // Kept from before the flow, so the final back press and isFinishing check use this same
        // activity.
        val activity = grid.compose.activity
        grid.choose(s(R.string.generalSettingsView_appSection_disconnectButton))
        grid.waitFor("the dialog") { grid.shows(s(R.string.generalSettingsView_disconnectView_title)) }
        // Two clickable nodes read this text, and the second is the one clicked to confirm.
        grid.compose.onAllNodes(hasText(s(R.string.generalSettingsView_disconnectView_positiveButton)) and hasClickAction())[1].performClick()
        grid.waitFor("the landing screen") { grid.route == "CONNECT_WITH_VM" }
        assertNull(DesktopConnectionStore(PreferenceStoreImpl(app)).load())
        // The app also closes its link, leaving the desktop with no connections.
        grid.waitFor("the link closed") { grid.desktop.connections.isEmpty() }
        // Nothing is under the landing screen: back leaves the app
        grid.compose.waitForIdle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyPolicyShowsItsPageInAWebView() {
        openSettings()
        grid.choose(s(R.string.settingsView_privacyPolicySection))
        grid.waitFor("privacy policy") { grid.route == "PRIVACY_POLICY" }
        // Searches the view tree depth-first and returns the first WebView found, or null.
        fun View.webView(): WebView? = this as? WebView
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }
        grid.waitFor("the web view") { grid.compose.activity.window.decorView.webView() != null }
        // ShadowWebView records the last URL loaded into the view.
        assertEquals("https://www.vendor.example/privacy/", shadowOf(grid.compose.activity.window.decorView.webView()).lastLoadedUrl)
    }
}
