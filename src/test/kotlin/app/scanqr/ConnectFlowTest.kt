/*
 * Runs the connect flow of the started MainActivity against StandInDesktopRule's desktop on
 * 127.0.0.1. The camera reads the image whose path is in the camera.image system property. Each
 * test therefore writes a QR image into a temporary folder and points the property at it. Some
 * tests rewrite that file with a later modification time while scanning goes on. Most tests set an
 * emulator fingerprint so the app skips its subnet check. Results are read from the route, the
 * saved connection, the texts shown and the activities the app starts.
 */
package app.scanqr

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.desktop.DesktopConnectionStore
import app.desktop.StandInDesktopRule
import camerastub.writeQrImage
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import net.syravan.controller.R
import net.syravan.controller.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import app.settings.PreferencesParametersDatasource
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import preferences.PreferenceStoreImpl

/**
 * The connect flow from the started app's landing screen, with the stand-in desktop on 127.0.0.1
 * and the stand-in camera filming a QR image made here.
 */
@RunWith(AndroidJUnit4::class)
class ConnectFlowTest {
    private val link = StandInDesktopRule()
    private val files = TemporaryFolder()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(link).around(files).around(compose)

    private val app get() = link.app
    /**
     * Reloaded from preferences on each read; null while no connection is stored.
     */
    private val saved get() = DesktopConnectionStore(PreferenceStoreImpl(app)).load()

    @After
    fun forgetTheCamera() {
        // Without this, a later test would film this test's image.
        System.clearProperty("camera.image")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls for up to 20 s, advancing 50 ms of main-looper time before each check. A timeout is
     * rethrown as "never: what", with the original failure as its cause.
     */
    private fun waitFor(what: String, condition: () -> Boolean) =
        runCatching { compose.waitUntil(20_000) { idle(); condition() } }
            .getOrElse { throw AssertionError("never: $what", it) }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)
    /**
     * Returns the resolved text once it is shown, so it chains into a lookup by that text.
     */
    private fun waitForText(id: Int) = string(id).also { text -> waitFor(text) { shows(text) } }
    /**
     * Waits for the label, clicks it, then idles once.
     */
    private fun click(id: Int) = compose.onNodeWithText(waitForText(id)).performClick().also { idle() }

    /** The camera films a QR code of [text] ("" for a picture with no code). */
    private fun cameraFilms(text: String): File {
        val image = files.newFile()
        if (text.isEmpty()) writeQrImage("-", image, 1) else writeQrImage(text, image)
        System.setProperty("camera.image", image.path)
        return image
    }

    private fun desktopCode(port: Int = link.desktop.port, address: String = "127.0.0.1/8") =
        """{"protocol":"ws","ipAddresses":["$address"],"port":$port,"path":"/v1/","hostname":"desktop"}"""

    /** Connect on the landing screen, with the camera permission given. */
    private fun openTheScanScreen() {
        // With the permission granted first, the scan screen opens without the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(R.string.eltaBexScreen_button)
    }

    /** The connection-info dialog was seen on an earlier visit. */
    private fun infoAlreadySeen() =
        PreferencesParametersDatasource(PreferenceStoreImpl(app)).setConnectionInfoDialogHasBeenShown(true)

    /** On an emulator the app skips its subnet check, which a desktop on 127.0.0.1 (no phone network) can't pass. */
    private fun onAnEmulator() = ShadowBuild.setFingerprint("generic")

    /**
     * A null route counts as not on the grid.
     */
    private val onTheGrid get() = compose.activity.mainViewModel.currentRoute?.startsWith("GRID") == true

    @Test
    fun aScannedDesktopCodeConnectsAndOpensTheGridInPlaceOfTheLandingScreen() {
        onAnEmulator()
        cameraFilms(desktopCode())
        openTheScanScreen()
        waitFor("the grid") { onTheGrid }
        assertEquals(link.desktop.port, saved?.port)
        assertEquals("127.0.0.1", saved?.ipAddress?.ipAddress)
        // The landing and scan screens are gone: back doesn't lead to them
        compose.activity.onBackPressedDispatcher.onBackPressed()
        repeat(10) { idle() }
        // After back, the activity either finishes or stays on the grid; it never returns to the
        // landing screen.
        assertTrue(compose.activity.isFinishing || onTheGrid)
    }

    @Test
    fun theConnectionInfoDialogShowsOnTheFirstScanPagedAndNotAgain() {
        // A picture with no code keeps the scan screen open. The info dialog shows because it has
        // not been marked as seen.
        cameraFilms("")
        openTheScanScreen()
        waitForText(R.string.connectionScreen1_message)
        compose.onNodeWithText("Next").performClick()
        waitFor("the second page") { shows("Done") }
        compose.onNodeWithContentDescription("page 2 of 2").assertExists()
        compose.onNodeWithText("Done").performClick()
        waitFor("the dialog closed") { !shows(string(R.string.connectionScreen1_message)) }
        // Back to the landing screen and in again: the dialog stays away
        compose.activity.onBackPressedDispatcher.onBackPressed()
        openTheScanScreen()
        // On the second visit the scan message shows; after ten idles the info dialog is still
        // absent.
        waitForText(R.string.scanQRScreen_message)
        repeat(10) { idle() }
        assertTrue(!shows(string(R.string.connectionScreen1_message)))
    }

    @Test
    fun withoutTheCameraPermissionTheDialogAsksForItThenOffersTheSettingsAndCloses() {
        cameraFilms("")
        // Without a granted permission, Connect leads to the permission dialog.
        click(R.string.eltaBexScreen_button)
        click(R.string.cameraPermission_allowButton)
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The denial is delivered directly, with the request code the shadow recorded.
        compose.activity.onRequestPermissionsResult(
            request.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        click(R.string.cameraPermission_settingsButton)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is opened for this app's package.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        compose.onNodeWithTag("btnClose").performClick()
        waitFor("the dialog closed") { !shows(string(R.string.cameraPermission_title)) }
        assertTrue(shows(string(R.string.eltaBexScreen_button)))
    }

    @Test
    fun aCodeThatIsNoConnectionCodeShowsTheInvalidQrDialogAndScanningGoesOn() {
        onAnEmulator()
        infoAlreadySeen()
        // A truncated JSON is still readable as a QR code, but it is no connection code.
        val image = cameraFilms("""{"protocol":"ws","ipAddresses":[""")
        openTheScanScreen()
        waitForText(R.string.connectionScreen_invalidQRError_message)
        // The camera turns to the desktop's code, and the scan goes on after Scan again
        writeQrImage(desktopCode(), image)
        // The rewritten file gets a modification time 1 s later than before.
        image.setLastModified(image.lastModified() + 1000)
        click(R.string.connectionScreen_invalidQRError_secondaryButton)
        waitFor("the grid") { onTheGrid }
    }

    @Test
    fun afterTheInvalidQrDialogIsClosedWithBackTheDesktopsCodeConnectsTheGrid() {
        onAnEmulator()
        infoAlreadySeen()
        val image = cameraFilms("https://example.com/")
        openTheScanScreen()
        waitForText(R.string.connectionScreen_invalidQRError_message)
        writeQrImage(desktopCode(), image)
        image.setLastModified(image.lastModified() + 1000)
        // Back on the dialog, run on the UI thread, dismisses it; scanning goes on and the
        // desktop's code connects without Scan again.
        compose.runOnUiThread { ShadowDialog.getLatestDialog().onBackPressed() }
        waitFor("the grid") { onTheGrid }
        waitFor("the desktop connected") { "registerClient" in link.desktop.received }
    }

    @Test
    fun anUnreachableDesktopShowsTheConnectionErrorWhoseHelpLinksOpenTheBrowser() {
        onAnEmulator()
        infoAlreadySeen()
        // ServerSocket(0) binds a free port and use closes it again, leaving a port where nothing
        // listens, so the connection fails.
        cameraFilms(desktopCode(port = ServerSocket(0).use { it.localPort }))
        openTheScanScreen()
        waitForText(R.string.connectionFlow_genericError_dismiss_message)
        click(R.string.connectionFlow_genericError_navigate_secondaryButton_help)
        // Each pair is a help link's label and the URL its browser intent must carry.
        for ((link, url) in listOf(R.string.help_problems_other_link to R.string.support_link, R.string.help_problems_firewall_link to R.string.unblock_firewall_link)) {
            // The help text is longer than Robolectric's screen, so the links are clicked by their action
            compose.onNodeWithText(waitForText(link)).performSemanticsAction(SemanticsActions.OnClick)
            val browser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(string(url), browser.dataString)
        }
        // A failed connection stores nothing.
        assertNull(saved)
    }

    @Test
    fun withWiFiOffTheDialogSaysSoAndRetryConnectsOnceItIsOn() {
        onAnEmulator()
        infoAlreadySeen()
        val wifi = app.getSystemService(WifiManager::class.java)!!
        // Wi-Fi is off before scanning, so the connect attempt meets it off.
        @Suppress("DEPRECATION") wifi.isWifiEnabled = false
        cameraFilms(desktopCode())
        openTheScanScreen()
        waitForText(R.string.connectionFlow_wifiOff_dismiss_message)
        @Suppress("DEPRECATION") wifi.isWifiEnabled = true
        // Retry runs after Wi-Fi is back on and reaches the grid.
        click(R.string.connectionFlow_wifiOff_dismiss_secondaryButton)
        waitFor("the grid") { onTheGrid }
    }

    @Test
    fun anAddressOnNoLocalNetworkShowsTheNetworkMismatchDialog() {
        infoAlreadySeen()
        cameraFilms(desktopCode(address = "127.0.0.1/8"))
        openTheScanScreen()
        waitForText(R.string.connectionFlow_networkMissmatchError_dismiss_message)
        assertNull(saved)
    }

    @Test
    fun aCameraThatCantStartShowsTheCameraErrorDialog() {
        infoAlreadySeen()
        // The path names a file that is never created.
        System.setProperty("camera.image", File(files.root, "no camera here").path)
        openTheScanScreen()
        // The primary button closes the camera error dialog.
        click(R.string.connectionScreen_cameraInitError_primaryButton)
        waitFor("the dialog closed") { !shows(string(R.string.connectionScreen_cameraInitError_message)) }
    }
}
