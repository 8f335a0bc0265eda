package app.ui.grid

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import app.data.desktop.DesktopConnectionStore
import app.desktop.ProSwitchDesktop
import app.desktop.StandInDesktopRule
import app.settings.PreferencesParametersDatasource
import java.io.File
import java.time.Duration
import net.syravan.controller.app.ui.main.MainActivity
import onboarding.OnboardingHint
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import preferences.PreferenceStoreImpl

/**
 * The started app with a saved connection to the stand-in desktop (on 127.0.0.1), so it opens on
 * the grid and connects; unless [hintsSeen] is false, the hints are marked seen, as their balloons would take the first tap.
 * [desktopData] replaces the stand-in's data file.
 */
class StartedGrid(private val desktopData: String? = null, private val hintsSeen: Boolean = true) : TestRule {
    val link = StandInDesktopRule()
    val compose = createAndroidComposeRule<MainActivity>()
    private val saved = object : ExternalResource() {
        override fun before() {
            desktopData?.let { data ->
                link.desktop.stop(1000)
                val file = File.createTempFile("desktop", ".json").apply { deleteOnExit(); writeText(data) }
                link.desktop = ProSwitchDesktop("127.0.0.1", 0, file).apply { startAndWait() }
            }
            DesktopConnectionStore(PreferenceStoreImpl(link.app)).save(link.params)
            val hints = PreferencesParametersDatasource(PreferenceStoreImpl(link.app))
            if (hintsSeen) OnboardingHint.values().forEach { hints.setTooltipShown(it) }
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(link).around(saved).around(compose).apply(base, description)

    val desktop get() = link.desktop
    val route get() = compose.activity.mainViewModel.currentRoute.orEmpty()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun waitFor(what: String, condition: () -> Boolean) =
        runCatching { compose.waitUntil(20_000) { idle(); condition() } }
            .getOrElse { throw AssertionError("never: $what", it) }

    fun has(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    fun shows(text: String) = has(hasText(text))
    /** Waits for the connected grid. The app connects once its grid shows, as on an emulator, where it
     * skips the subnet check a desktop on 127.0.0.1 can't pass (set here: the test rule reads the
     * fingerprint as it starts). */
    fun awaitGrid() {
        ShadowBuild.setFingerprint("generic")
        waitFor("the grid") { has(hasTestTag("empty0")) }
    }

    fun tap(tag: String) {
        waitFor(tag) { has(hasTestTag(tag)) }
        compose.onNodeWithTag(tag).performClick()
        idle()
    }

    fun longPress(tag: String) {
        compose.onNodeWithTag(tag).performTouchInput { longClick() }
        idle()
    }

    /** Taps the (first) button or row that reads [text]. */
    fun choose(text: String) {
        waitFor(text) { has(hasText(text) and hasClickAction()) }
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
        idle()
    }

    /** At the empty cell [index], the sheet's [row] opens an add screen where [pick] is chosen. */
    fun add(index: Int, row: String, pick: String) {
        tap("empty$index")
        choose(row)
        choose(pick)
        waitFor("$pick in cell $index") { has(hasTestTag("cell$index")) }
    }

    /** The user buys Pro, with a voice at the empty cell [index]: its free-voices countdown goes. */
    fun becomePro(index: Int) {
        add(index, "Voice", "Robot")
        waitFor("the countdown") { has(hasText(":", substring = true)) }
        desktop.switchToProForTests()
        waitFor("the Pro grid") { !has(hasText(":", substring = true)) && has(hasTestTag("cell$index")) }
    }

    /** Names a folder on the add-or-rename screen and confirms with [button]. */
    fun nameFolder(name: String, button: String) {
        waitFor("the folder name") { has(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextReplacement(name)
        choose(button)
    }
}
