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
import androidx.navigation.NavBackStackEntry as h_2

/**
 * A destination's navigation arguments.
 */
private val h_2.x: Bundle? get() = arguments

/**
 * Each lambda is built once when the object initializes and then reused. Entries that read it.x
 * pass it to their screen unchanged.
 */
internal object ComposableSingletons {
    val previewHeader: @Composable (h_2) -> Unit =  { EltaBexScreenComp() }
    val previewFooter: @Composable (h_2) -> Unit =  { ScanQRScreenComp() }
    val previewButton: @Composable (h_2) -> Unit =  { MainGridScreenComp(it.x) }
    val previewStatus: @Composable (h_2) -> Unit =  { AddVoiceScreen() }
    val previewIcon: @Composable (h_2) -> Unit =  { EvvoTecScreen() }
    val previewBadge: @Composable (h_2) -> Unit =  { AddSoundScreen() }
    val previewDivider: @Composable (h_2) -> Unit =  { AddActionScreen() }
    /**
     * page and page_count are required: if it.x or either key is missing, !! throws, and a
     * non-numeric value throws NumberFormatException. folderId may be absent, giving null.
     */
    val previewSwitch: @Composable (h_2) -> Unit =  {
        FolderPageScreen(
            folderId = it.x?.getString("folderId")?.toLong(),
            pageIndex = it.x?.getString("page")!!.toInt(),
            pageCount = it.x?.getString("page_count")!!.toInt(),
        )
    }
    val previewSpinner: @Composable (h_2) -> Unit =  { SoundboardScreenComp(it.x) }
    val previewList: @Composable (h_2) -> Unit =  { NoLongerProUserScreen() }
    val previewCard: @Composable (h_2) -> Unit = { showProUserAgainScreen() }
    val previewText: @Composable (h_2) -> Unit = { GetProScreen(it.x) }
    val previewChip: @Composable (h_2) -> Unit = { SettingsScreen() }
    val previewSlider: @Composable (h_2) -> Unit = { GeneralSettingsScreen() }
    val previewFolderPage: @Composable (h_2) -> Unit = { SettingsSectionScreen() }
    val previewImage: @Composable (h_2) -> Unit = { FolderScreenComp(it.x) }
}
