/*
 * Top-level folder screen that obtains a Hilt-built FolderViewModel, forwards one-shot requests
 * from the navigation arguments, logs a screen view, and lays out the grid inside a bottom-sheet
 * scaffold with an optional delete confirmation dialog. State comes from the view model's
 * defaultUiState flows, collected as Compose state, while user actions go back through view model
 * callbacks. The args bundle is mutated as request keys are consumed, and the same bundle is
 * handed to the content so it can read the folder grid id.
 */
package app.folder.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.EventTracker
import app.camerapermission.deleteConfirmDialog
import app.folder.viewmodel.FolderPageEventParams
import app.ui.bottomsheet.BottomSheetScaffold
import app.ui.main.LocalNavController
import net.syravan.controller.presentation.viewmodel.folder.FolderViewModel
import net.syravan.controller.presentation.viewstate.grid.AddOrEditItemType
import q0.c1_2
import ui.AnalyticsEvent2
import ve.k2_2

@Composable
fun FolderScreenComp(args: Bundle? = null) {
    // Fails with an IllegalStateException carrying this message when no ViewModelStoreOwner is
    // present in the composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Scoped to that owner, so recompositions receive the same view model instance instead of
    // creating a new one.
    val viewModel = viewModel<FolderViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = createHiltViewModelFactory(viewModelStoreOwner)
    )

    // Current pager page, starting at 0, remembered across recompositions and passed down to the
    // grid content as its pager state.
    val currentPageIndex = remember {
        mutableStateOf(0)
    }

    val title = viewModel.defaultUiState.title.text.collectAsState()

    val event by viewModel.defaultUiState.event.collectAsState()

    // Navigation runs only when consume() on the collected event returns true; a null event is
    // skipped.
    if (event?.consume() == true) {
        LocalNavController.current.n()
    }

    // Each request passed in the arguments is handled once and then removed.
    args?.let { bundle ->
        val voiceId = bundle.getString("voiceId")
        val soundboardId = bundle.getString("soundboardId")
        val folderId = bundle.getString("folderId")
        val actionId = bundle.getString("actionId")
        val soundId = bundle.getString("soundId")

        // Each id that is present triggers one onAddOrEditItemAction call, in the order voice,
        // soundboard, folder, action, sound; all five are read before any key is removed.
        voiceId?.let {
            bundle.remove("voiceId")

            viewModel.onAddOrEditItemAction(AddOrEditItemType.Voice, it)
        }

        soundboardId?.let {
            bundle.remove("soundboardId")

            viewModel.onAddOrEditItemAction(AddOrEditItemType.Soundboard, it)
        }

        folderId?.let {
            bundle.remove("folderId")

            viewModel.onAddOrEditItemAction(AddOrEditItemType.Folder, it)
        }

        actionId?.let {
            bundle.remove("actionId")

            // Unlike the other keys, the item type for an action is derived from the id itself
            // through k2_2.b.
            viewModel.onAddOrEditItemAction(k2_2.b(it), it)
        }

        soundId?.let {
            bundle.remove("soundId")

            viewModel.onAddOrEditItemAction(AddOrEditItemType.Sound, it)
        }
    }

    // The constant key runs this effect once when the screen enters composition, so the page index
    // logged is the one current at that moment.
    LaunchedEffect(true) {
        EventTracker.sendEvent(
            viewModel.eventTracker2.source,
            AnalyticsEvent2(
                "grid_view",
                "Screen Viewed",
                FolderPageEventParams(viewModel.getPageIndex())
            ),
            "Screen Viewed_grid_view"
        )
    }

    val bottomSheetViewState by viewModel.defaultUiState.gridState.bottomSheetViewState.collectAsState()

    // Collapse and action-item taps from the sheet go straight to the view model. The main content
    // builds a ConstraintLayout by hand from a remembered measurer, scope and boolean state. The
    // returned pair supplies the measure policy and the remeasure callback given to the content.
    BottomSheetScaffold(
        bottomSheetViewState = bottomSheetViewState,
        onHandledCollapse = {
            viewModel.onBottomSheetCollapsed()
        },
        onActionItemTap = { actionItem ->
            viewModel.onBottomSheetActionClicked(actionItem)
        },
        mainContent = {
            val measurer = remember { Measurer() }
            val layoutScope = remember { ConstraintLayoutScope() }
            val booleanState = remember { mutableStateOf(false) }

            val pair = rememberConstraintLayoutMeasurePolicy(
                layoutScope,
                booleanState,
                measurer
            )

            MultiMeasureLayout(
                modifier = c1_2.f(Modifier).semantics(mergeDescendants = false) {
                    // Exposes the measurer through semantics as the layout's design info provider.
                    designInfoProvider = measurer
                },
                content = FolderScreenContent(
                    constraintScope = layoutScope,
                    onRemeasureRequest = pair.second,
                    title = title,
                    viewModel = viewModel,
                    state = currentPageIndex,
                    args = args
                ),
                measurePolicy = pair.first
            )

            val showDeleteConfirmDialog by viewModel.defaultUiState.gridState.showDeleteConfirmDialog.collectAsState()

            showDeleteConfirmDialog?.let {
                // Shown only while the collected dialog state is non-null; dismiss, positive and
                // negative actions each map to their own view model handler.
                deleteConfirmDialog(
                    state = it,
                    onDismiss = {
                        viewModel.onDeleteConfirmDialogRequestDismiss()
                    },
                    onPositive = {
                        viewModel.onDeleteConfirmDialogPositiveButtonTap()
                    },
                    onNegative = {
                        viewModel.onDeleteConfirmDialogNegativeButtonTap()
                    }
                )
            }
        }
    )
}
