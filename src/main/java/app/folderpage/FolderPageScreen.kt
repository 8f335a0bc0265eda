/*
 * Drives an AddFolderViewModel by dispatching actions to it and draws from its state flow. On
 * first composition it starts the view model with the default name, folder id and page position,
 * then listens for its navigation effects. An EndScreen effect stores any name in the previous
 * entry's saved state and pops this screen. The field's Done key and the button send the same
 * confirm action, and state.isEditing picks the title, the button label and the result key.
 */
package app.folderpage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camerapermission.TextFieldComp
import app.camerapermission.TitledScreen
import app.ui.main.LocalNavController
import folders.AddFolderAction
import folders.AddFolderDestination
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.addfolder.AddFolderViewModel

/**
 * Names a new folder (folderId null) or renames the folder folderId: a name field and a confirm
 * button. The confirmed name goes back to the grid's entry, under "folderId" for a new folder and
 * under "folderNewName" for a rename; closing hands back nothing.
 */
@Composable
fun FolderPageScreen(folderId: Long?, pageIndex: Int, pageCount: Int) {
    val viewModel: AddFolderViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val navController = LocalNavController.current
    // Resolved here because stringResource is composable and cannot be called from inside the
    // LaunchedEffect coroutine.
    val defaultFolderName = stringResource(R.string.addFolderScreen_defaultFolderName)

    // A constant key runs this block once while the screen stays composed; recomposition does not
    // restart it.
    LaunchedEffect(true) {
        // Init is dispatched before collect because collect suspends until the effect is
        // cancelled, so nothing after it would run.
        viewModel.dispatch(AddFolderAction.InitViewModel(defaultFolderName, folderId, pageIndex, pageCount))
        viewModel.effects.collect { destination ->
            when (destination) {
                is AddFolderDestination.EndScreen -> {
                    // A null name writes nothing, so the grid receives no key, but the screen is
                    // still popped. The key is chosen from state as it is when the effect arrives.
                    destination.folderName?.let { name ->
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            if (state.isEditing) "folderNewName" else "folderId",
                            name
                        )
                    }
                    navController.popBackStack()
                }
            }
        }
    }

    // Back sends Cancel instead of popping directly, so every way out goes through the EndScreen
    // effect.
    TitledScreen(
        title = stringResource(
            if (state.isEditing) R.string.addFolderScreen_topBar_renameTitle else R.string.addFolderScreen_topBar_newTitle
        ),
        onBackClick = { viewModel.dispatch(AddFolderAction.Cancel) }
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The hint shows the default name while the field is empty.
            TextFieldComp(
                value = state.folderName,
                onValueChange = { viewModel.dispatch(AddFolderAction.FolderNameChanged(it)) },
                caption = stringResource(R.string.addFolderScreen_nameLabel),
                hint = defaultFolderName,
                onDone = { viewModel.dispatch(AddFolderAction.CreateOrRenameClicked) },
                requestFocus = true,
            )
            Button(
                onClick = { viewModel.dispatch(AddFolderAction.CreateOrRenameClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                Text(
                    text = stringResource(
                        if (state.isEditing) R.string.addFolderScreen_renameButton else R.string.addFolderScreen_createButton
                    )
                )
            }
        }
    }
}
