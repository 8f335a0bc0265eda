/*
 * Sends the dev-menu toggle broadcast to the started MainActivity twice. It checks that the main
 * view model's showDevMenu flag goes true and then false. While the flag is true, no node tagged
 * devMenu is drawn and the activity is not finishing. The broadcast helper runs the main looper
 * and then Compose to idle, so each check sees the result of the broadcast. The After method puts
 * DevMenuState back to off for the next test.
 */
package app.devmenu

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.test.ext.junit.runners.AndroidJUnit4
import devmenu.DevMenuState
import java.time.Duration
import net.syravan.controller.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The dev-menu broadcast in the started app: it flips the dev menu's state, and the menu stays
 * closed as the code rules (DevMenuViewModel refuses to open), with the app still up.
 */
@RunWith(AndroidJUnit4::class)
class DevMenuTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * enabledState is reached through DevMenuState, not through the activity, so its value can
     * outlive this test's activity; resetting it keeps the next test from starting with the menu
     * on.
     */
    @After
    fun closeTheMenu() {
        DevMenuState.enabledState.value = false
    }

    private fun broadcast() {
        // setPackage limits delivery to receivers in the app's own package.
        compose.activity.sendBroadcast(Intent("net.syravan.controller.action.TOGGLE_DEV_MENU").setPackage(compose.activity.packageName))
        // Twenty 50 ms steps move the main looper through one second of posted and delayed work,
        // so the receiver and the state changes it posts run before Compose is asked to settle.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        compose.waitForIdle()
    }

    @Test
    fun theBroadcastFlipsTheDevMenuWhichStaysClosedAsTheCodeRules() {
        broadcast()
        assertEquals(true, compose.activity.mainViewModel.viewState.showDevMenu.value)
        // The flag is on, yet the tree holds no devMenu node.
        compose.onAllNodesWithTag("devMenu").assertCountEquals(0)
        assertFalse(compose.activity.isFinishing)
        broadcast()
        assertEquals(false, compose.activity.mainViewModel.viewState.showDevMenu.value)
    }
}
