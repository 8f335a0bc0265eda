/*
 * Drives the started app through StartedGrid on a 411 by 891 dp screen while the desktop holds a
 * Free licence. One test opens Get Pro from a new folder and waits until the desktop has received
 * showPrices. It then leaves the dialog and waits for a GRID route. The other test switches the
 * desktop's licence Pro, Free, Pro and checks which dialog route each switch raises. closes()
 * waits for a route, taps its button by the button's resolved label, and waits for a route
 * starting with GRID.
 */
package app.getpro

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.PreferencesParametersDatasource
import app.ui.grid.StartedGrid
import net.syravan.controller.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import preferences.PreferenceStoreImpl

/** Get Pro and the licence-change dialogs, in the started app on the stand-in desktop's Free licence. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ProJobsTest {
    @get:Rule
    val grid = StartedGrid()
    /**
     * Buttons are found by their text, so ids are resolved to strings through the app context.
     */
    private fun s(id: Int) = grid.link.app.getString(id)

    private fun closes(route: String, button: Int) {
        grid.waitFor(route) { grid.route == route }
        grid.choose(s(button))
        grid.waitFor("$route closed") { grid.route.startsWith("GRID") }
    }

    @Test
    fun getProFromAFreeUsersFolderAsksTheDesktopToShowItsPricesThenCloses() {
        grid.awaitGrid()
        grid.tap("empty0")
        grid.choose("Folder")
        grid.choose(s(R.string.getProScreen_buttonDescriptionLabel))
        grid.waitFor("showPrices") { "showPrices" in grid.desktop.received }
        grid.choose(s(R.string.getProScreen_dialogButtonLabel))
        grid.waitFor("back on the grid") { grid.route.startsWith("GRID") }
    }

    @Test
    fun aLicenceChangeRaisesNoLongerProOrProAgainOnlyAfterTheOtherLicence() {
        grid.awaitGrid()
        // The first Pro licence is no return to Pro
        grid.desktop.switchToProForTests()
        val saved = PreferencesParametersDatasource(PreferenceStoreImpl(grid.link.app))
        // The licence change only counts once hasBeenPro is stored; switching to Free before that
        // would not be a loss of Pro.
        grid.waitFor("Pro") { saved.getHasBeenPro() == true }
        grid.compose.waitForIdle()
        // The first Pro licence raises no dialog, because Pro had never been held before.
        assertTrue(grid.route.startsWith("GRID"))
        grid.desktop.switchToFreeForTests()
        // Free after a stored Pro raises NO_LONGER_PRO.
        closes("NO_LONGER_PRO", R.string.noLongerProUserScreen_positiveButton)
        grid.desktop.switchToProForTests()
        // Pro after that Free raises PRO_AGAIN.
        closes("PRO_AGAIN", R.string.proUserAgainScreen_positiveButton)
    }
}
