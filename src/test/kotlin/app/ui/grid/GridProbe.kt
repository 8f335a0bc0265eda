package app.ui.grid

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.desktop.DesktopConnectionStore
import app.desktop.StandInDesktopRule
import java.time.Duration
import net.syravan.controller.app.ui.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStoreImpl

@RunWith(AndroidJUnit4::class)
class GridProbe {
    private val desktop = StandInDesktopRule()
    private val compose = createEmptyComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(desktop).around(compose)

    @Test
    fun probe() {
        org.robolectric.shadows.ShadowBuild.setFingerprint("generic")
        DesktopConnectionStore(PreferenceStoreImpl(desktop.app)).save(desktop.params)
        val params = app.settings.PreferencesParametersDatasource(PreferenceStoreImpl(desktop.app))
        onboarding.OnboardingHint.values().forEach { params.setTooltipShown(it) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var activity: MainActivity? = null
            scenario.onActivity { activity = it }
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                !activity!!.mainViewModel.viewState.showSplash.value
            }
            logging.AppLogHolder.logger = object : app.log.reporting.Logger {
                override fun logDebug(tag: String, message: String) = println("D $tag $message")
                override fun logError(tag: String, message: String) = println("E $tag $message")
                override fun logWarning(tag: String, message: String) = println("W $tag $message")
            }
            val t0 = System.currentTimeMillis()
            runCatching { compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.onAllNodes(androidx.compose.ui.test.hasTestTag("empty0")).fetchSemanticsNodes().isNotEmpty() } }
            println("WAITED " + (System.currentTimeMillis() - t0))
            compose.waitForIdle()
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
                .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
            println("TEXTS " + texts)
            val tags = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.TestTag))
                .fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag] + "@" + it.boundsInRoot }
            println("TAGS " + tags)
            println("RECEIVED " + desktop.desktop.received)
            fun dump(label: String) {
                repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                compose.waitForIdle()
                val t = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
                    .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
                println(label + " ROUTE " + activity!!.mainViewModel.currentRoute + " TEXTS " + t)
            }
            compose.onNode(androidx.compose.ui.test.hasTestTag("empty4")).performClick()
            dump("SHEET")
            compose.onNode(androidx.compose.ui.test.hasText("Voice") and androidx.compose.ui.test.hasClickAction()).performClick()
            dump("ADDVOICE")
            compose.onNode(androidx.compose.ui.test.hasText("Robot") and androidx.compose.ui.test.hasClickAction(), useUnmergedTree = false).performClick()
            dump("BACK")
            runCatching { compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.onAllNodes(androidx.compose.ui.test.hasText("Robot")).fetchSemanticsNodes().isNotEmpty() } }
            dump("CELL")
            compose.onNode(androidx.compose.ui.test.hasTestTag("cell4")).performClick()
            dump("TAPPED")
            println("VOICE " + desktop.desktop.currentVoice + " " + desktop.desktop.received.takeLast(5))
        }
    }
}
