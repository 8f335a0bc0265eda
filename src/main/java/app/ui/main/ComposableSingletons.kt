/*
 * Maps navigation destinations to composable lambdas that take the back stack entry and draw one
 * screen, either ignoring the entry, passing its argument bundle on whole, or parsing string
 * arguments into numbers first.
 */
package app.ui.main

import addaction.AddActionScreenComp as AddActionScreen
import androidx.compose.runtime.Composable
import evvotec.EvvoTecScreen
import app.eltabex.EltaBexScreenComp
import app.folder.ui.FolderScreenComp
import app.folderpage.FolderPageScreen
import app.getpro.ui.GetProScreenComp as GetProScreen
import app.scanqr.ui.ScanQRScreenComp
import app.soundboard.ui.AddSoundScreen
import app.ui.dialogs.NoLongerProUserScreen
import app.ui.grid.MainGridScreenComp
import app.ui.settings.GeneralSettingsScreenComp as GeneralSettingsScreen
import app.ui.settings.SettingsScreen
import app.ui.settings.SettingsSectionScreen
import app.ui.soundboard.SoundboardScreenComp
import app.ui.showProUserAgainScreen
import app.ui.viewitem.AddVoiceScreen
import android.os.Bundle
import androidx.navigation.NavBackStackEntry

/**
 * A destination's navigation arguments.
 */
private val NavBackStackEntry.x: Bundle? get() = arguments

/**
 * As vals on one object, each lambda is created once and the same instance is returned on every
 * read.
 */
internal object ComposableSingletons {
    /**
     * Most entries, like this one, ignore the back stack entry and read no arguments.
     */
    val previewHeader: @Composable (NavBackStackEntry) -> Unit =  { EltaBexScreenComp() }
    val previewFooter: @Composable (NavBackStackEntry) -> Unit =  { ScanQRScreenComp() }
    /**
     * The bundle goes over whole and may be null when the destination has no arguments.
     */
    val previewButton: @Composable (NavBackStackEntry) -> Unit =  { MainGridScreenComp(it.x) }
    val previewStatus: @Composable (NavBackStackEntry) -> Unit =  { AddVoiceScreen() }
    val previewIcon: @Composable (NavBackStackEntry) -> Unit =  { EvvoTecScreen() }
    val previewBadge: @Composable (NavBackStackEntry) -> Unit =  { AddSoundScreen() }
    val previewDivider: @Composable (NavBackStackEntry) -> Unit =  { AddActionScreen() }
    /**
     * folderId becomes null if the bundle or key is missing, but a missing page or page_count
     * throws at !!; text such as "2" parses to 2, and non-numeric text throws.
     */
    val previewSwitch: @Composable (NavBackStackEntry) -> Unit =  {
        FolderPageScreen(
            folderId = it.x?.getString("folderId")?.toLong(),
            pageIndex = it.x?.getString("page")!!.toInt(),
            pageCount = it.x?.getString("page_count")!!.toInt(),
        )
    }
    val previewSpinner: @Composable (NavBackStackEntry) -> Unit =  { SoundboardScreenComp(it.x) }
    val previewList: @Composable (NavBackStackEntry) -> Unit =  { NoLongerProUserScreen() }
    val previewCard: @Composable (NavBackStackEntry) -> Unit = { showProUserAgainScreen() }
    val previewText: @Composable (NavBackStackEntry) -> Unit = { GetProScreen(it.x) }
    val previewChip: @Composable (NavBackStackEntry) -> Unit = { SettingsScreen() }
    val previewSlider: @Composable (NavBackStackEntry) -> Unit = { GeneralSettingsScreen() }
    val previewFolderPage: @Composable (NavBackStackEntry) -> Unit = { SettingsSectionScreen() }
    val previewImage: @Composable (NavBackStackEntry) -> Unit = { FolderScreenComp(it.x) }
}
