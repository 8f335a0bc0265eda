/*
 * Drives MainActivity under Robolectric through a compose rule that starts it from its launcher
 * intent, and checks three things: the splash gives way to the connect screen when no connection
 * is saved, only the intern-rating deep link sets the rating dialog's flag, and the platform
 * module's sleep-mode and vibration calls reach the window and the vibrator. awaitMainScreen is
 * the shared step that moves the main looper's clock forward until the splash flag clears.
 */
package net.syravan.controller.app.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.VibratorManager
import android.view.WindowManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Lets the splash's minimum time pass on the main looper until the splash is gone. */
    private fun awaitMainScreen() {
        // waitUntil polls this block until it returns true or 20 s pass, and fails the test on
        // timeout; each poll advances the main looper by 100 ms and runs what falls due, so the
        // splash's timing can elapse.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            !compose.activity.mainViewModel.viewState.showSplash.value
        }
    }

    @Test
    fun launcherIntentShowsTheSplashThenTheConnectScreenWithoutASavedConnection() {
        // Started from its launcher intent (MAIN, LAUNCHER), the app shows the splash first
        assertTrue(compose.activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER))
        // Checked before awaitMainScreen, which waits for this very flag to clear.
        assertTrue(compose.activity.mainViewModel.viewState.showSplash.value)
        awaitMainScreen()
        // With no saved connection the app lands on the connect screen, found here by its heading
        // text.
        compose.onNodeWithText("CONNECT TO YOUR COMPUTER").assertExists()
    }

    @Test
    fun internRatingDeeplinkOpensTheRatingDialogAndOtherLinksAreIgnored() {
        // handleDeeplink answers false for a link with another host and leaves the dialog flag
        // unset.
        assertFalse(compose.activity.handleDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("vmcontroller://other"))))
        assertFalse(compose.activity.mainViewModel.viewState.showInternalRatingDialog.value)
        // setClass makes the intent explicit so ActivityScenario can start MainActivity with it;
        // that launch is a second activity, and the flag is read on it, not on the rule's
        // activity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("vmcontroller://intern-rating"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            scenario.onActivity { assertTrue(it.mainViewModel.viewState.showInternalRatingDialog.value) }
        }
    }

    @Test
    fun platformBridgesReachAndroid() {
        val activity = compose.activity
        awaitMainScreen()
        // The saved sleep mode (none: off) keeps the screen on; turning sleep mode on lets it go
        fun keepsScreenOn() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        // In Kotlin the infix `and` binds tighter than `!=`, so keepsScreenOn masks the window
        // flags with FLAG_KEEP_SCREEN_ON and then compares with 0.
        assertTrue(keepsScreenOn())
        activity.platformModule.setSleepMode(true)
        // Runs whatever setSleepMode left queued on the main looper before the flag is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(keepsScreenOn())
        // A tap's vibration reaches the vibrator
        activity.platformModule.triggerVibration()
        // On API 31 and later the default vibrator is reached through VibratorManager; its shadow
        // records whether a vibration is running.
        val vibrator = (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        assertTrue(shadowOf(vibrator).isVibrating)
    }
}
