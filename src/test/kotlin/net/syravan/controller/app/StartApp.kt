package net.syravan.controller.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.desktop.DesktopConnectionStore
import java.io.File
import java.time.Duration
import net.syravan.controller.app.ui.main.MainActivity
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import preferences.PreferenceStoreImpl

/**
 * Starts the program as Android would, under Robolectric: VMControllerApplication, then MainActivity
 * from its launcher intent. It waits until the splash has given way to a screen, prints the texts on the screen
 * and writes a PNG of the window to `start.png` (default target/screen.png).
 * With `start.desktop=host:port` (a running stand-in desktop) that connection is saved first, so the
 * app starts on the grid and connects to it; without, it starts on the connect screen.
 * Not a test of its own (surefire runs it only by name): see the README.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        System.getProperty("start.desktop")?.takeIf { it.isNotEmpty() }?.let { desktop ->
            val (host, port) = desktop.split(":")
            // An emulator's build, on which the app takes the desktop's address as reachable
            ShadowBuild.setFingerprint("generic")
            val app = ApplicationProvider.getApplicationContext<VMControllerApplication>()
            DesktopConnectionStore(PreferenceStoreImpl(app))
                .save(DesktopConnectionParameters("ws", InterfaceAddress(host, 8), port.toInt(), "/v1/"))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var activity: MainActivity? = null
            scenario.onActivity { activity = it }
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // The splash has given way to a screen of the navigation host
                !activity!!.mainViewModel.viewState.showSplash.value && activity!!.mainViewModel.currentRoute != null
            }
            // Lets the screen settle (its first data, the crossfade)
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            compose.waitForIdle()
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
                .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
            println("Screen texts:")
            texts.forEach { println("  $it") }
            val file = File(System.getProperty("start.png") ?: "target/screen.png")
            scenario.onActivity {
                val view = it.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.absoluteFile.parentFile?.mkdirs()
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("Screen image: ${file.absolutePath}")
        }
    }
}
