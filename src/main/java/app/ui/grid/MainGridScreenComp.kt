package app.ui.grid

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import grid.gridEventOf
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.bottomsheet.BottomSheetScaffold
import app.camerapermission.ConnectionDialog
import app.camerapermission.DeleteConfirmDialog
import app.ui.main.LocalConnectionManager
import app.ui.main.LocalNavController
import net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import viewstate.AddOrEditItemType

/**
 * Main Grid Screen Composable
 *
 * Each navigation argument found in [args] is handed to the view model once and then
 * removed from the bundle.
 *
 * @param args Navigation arguments (voice, soundboard, folder, action or sound to add or edit)
 */
@Composable
fun MainGridScreenComp(args: Bundle?) {
    // Connection state comes from the composition-local manager, not from this screen's view
    // model.
    val model: MainGridViewModel = hiltViewModel()
    val connectionModel: AutoConnectViewModel = LocalConnectionManager.current
    // The zoom level starts at 0, survives recomposition and is handed to the grid content as a
    // MutableState.
    val zoom = remember { mutableStateOf(0) }
    val connectRequest by model.uiState.navigateToMainScreen.collectAsState()
    // Navigation runs only when consume() returns true for the current request. A null request
    // does nothing.
    if (connectRequest?.consume() == true) {
        // GridNavigationAction pops the grid route, inclusive, off the back stack before opening
        // the connect screen.
        LocalNavController.current.navigate("CONNECT_WITH_VM", GridNavigationAction)
    }
    // The view model's destinations: the add screens, a folder or soundboard, Get Pro, settings.
    val destination by model.uiState.gridViewState.navigateToScreen.collectAsState()
    val navController = LocalNavController.current
    LaunchedEffect(destination) {
        destination?.consumeContent()?.let { navController.navigate(it) }
    }
    LaunchedEffect(connectionModel) {
        connectionModel.enableAutoConnect()
    }
    // Each key is removed from the bundle before its action is dispatched. A later recomposition
    // reading the same bundle then gets null and does not repeat the action. Several keys in one
    // bundle are all dispatched, in the order below.
    // The add screens hand their result to this entry's saved state (an entry's arguments are a
    // copy since navigation 2.6), where it is read as the arguments are.
    val savedResults = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.savedStateHandle
    val args = (args ?: Bundle()).also { bundle ->
        savedResults?.keys()?.forEach { key -> savedResults.remove<String>(key)?.let { bundle.putString(key, it) } }
    }
    if (args != null) {
        val onAddOrEditItemAction = model::onAddOrEditItemAction
        val voiceId = args.getString("voiceId")
        val soundboardId = args.getString("soundboardId")
        val folderId = args.getString("folderId")
        val folderNewName = args.getString("folderNewName")
        val actionId = args.getString("actionId")
        val soundId = args.getString("soundId")
        if (voiceId != null) {
            args.remove("voiceId")
            onAddOrEditItemAction(AddOrEditItemType.Voice, arrayOf(voiceId))
        }
        if (soundboardId != null) {
            args.remove("soundboardId")
            onAddOrEditItemAction(AddOrEditItemType.Soundboard, arrayOf(soundboardId))
        }
        if (folderId != null) {
            args.remove("folderId")
            onAddOrEditItemAction(AddOrEditItemType.Folder, arrayOf(folderId))
        }
        if (folderNewName != null) {
            args.remove("folderNewName")
            onAddOrEditItemAction(AddOrEditItemType.FolderNewName, arrayOf(folderNewName))
        }
        if (actionId != null) {
            args.remove("actionId")
            // The item type for an action comes from ve.k2_2.b applied to the action id itself.
            onAddOrEditItemAction(gridEventOf(actionId), arrayOf(actionId))
        }
        if (soundId != null) {
            args.remove("soundId")
            onAddOrEditItemAction(AddOrEditItemType.Sound, arrayOf(soundId))
        }
    }
    RefreshGridEffect(model)
    val bottomSheetState by model.uiState.gridViewState.bottomSheetViewState.collectAsState()
    BottomSheetScaffold(
        bottomSheetState,
        model::onBottomSheetCollapsed,
        model::onBottomSheetActionClicked,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (settingsRef, gridRef, timerRef) = createRefs()
            Box(modifier = Modifier.constrainAs(settingsRef, StartAnchoredConstraints)) {
                // The icon fills a column of its own width; the timer column keeps the timer's
                // width while the timer is hidden, so the grid, measured once, keeps whole cells.
                Box(modifier = Modifier.testTag("settings").width(56.dp)) {
                    SettingsIconButton(model)
                }
            }
            // The grid takes the space between the settings column and the timer column.
            BoxWithConstraints(modifier = Modifier.constrainAs(gridRef, EdgeAnchoredConstraints(settingsRef, timerRef))) {
                Column {
                    BoxWithConstraints(modifier = Modifier.weight(1f)) {
                        GridBoxWithConstraintsContent(model, zoom)
                    }
                    PageStrip(model.uiState.gridViewState, Modifier.testTag("pageStrip"), zoom, AddPageButtonClickHandler(model), DeletePageClickHandler(model))
                }
            }
            Box(modifier = Modifier.constrainAs(timerRef, BottomAnchoredConstraints)) {
                Box(modifier = Modifier.width(80.dp)) {
                    StatusTextRow(model)
                }
            }
        }
        // The connection dialog is always composed. What it shows depends on the connection state.
        ConnectionDialog(
            state = connectionModel.uiState.collectAsState().value,
            onRetry = RetryConnectionAction(connectionModel),
            onDismiss = ClearGridAction(model),
        )
        val dialogState = model.uiState.gridViewState.showDeleteConfirmDialog.collectAsState().value
        // The delete confirmation is shown only while the dialog state is non-null.
        if (dialogState != null) {
            DeleteConfirmDialog(
                dialogState,
                DeleteDialogPositiveRef(model),
                DeleteDialogNegativeRef(model),
                DeleteDialogDismissRef(model),
            )
        }
    }
}
