/*
 * Drives a dialog that creates or renames a folder: reduce turns each action into a new name and
 * editing state and may end the screen with a result. InitViewModel must be dispatched first. It
 * stores the fallback name and grid position in fields and, when a folder id is given, loads that
 * folder to prefill its current name and switch to editing. Name edits are accepted only up to 30
 * characters. Confirming sends an analytics event and ends the screen with the typed or fallback
 * name, while cancel and dismiss end it with null.
 */
package net.syravan.controller.presentation.viewmodel.addfolder

import circlemenu.GridClearUseCase
import folders.AddFolderAction
import folders.AddFolderDestination
import folders.FolderAnalyticsTracker
import folders.FolderTrackingProperties
import folderstate.AddFolderState
import logging.AppLogHolder
import base.ActionDispatcher
import ui.AnalyticsEvent
import telderia.TeldeRiaItem
import kotlinx.coroutines.flow.MutableStateFlow

class AddFolderViewModel(
    val eventTracker: FolderAnalyticsTracker,
    val getGridItemByIdUseCase: GridClearUseCase
) : ActionDispatcher<AddFolderState, AddFolderAction, AddFolderDestination>() {

    override val state: MutableStateFlow<AddFolderState> =
        MutableStateFlow(AddFolderState("", false))

    /**
     * Read only when confirming with an empty name, which throws if InitViewModel never ran.
     */
    lateinit var defaultFolderName: String
    /**
     * Stays -1 until InitViewModel supplies the grid position that is reported with the analytics
     * event.
     */
    var rowIndex: Int = -1;
    var columnIndex: Int = -1;

    override suspend fun reduce(
        action: AddFolderAction, currentState: AddFolderState
    ): AddFolderState {
        // A fresh copy keeps the previous state object unchanged.
        val newState = AddFolderState(currentState.folderName, currentState.isEditing)

        when (action) {
            is AddFolderAction.FolderNameChanged -> {
                val folderName = action.folderName
                AppLogHolder.logger?.logDebug(TAG, "onFolderNameChanged(folderName = $folderName)")
                // Longer input is dropped whole rather than cut, so a 31-character entry leaves
                // the previous name in place.
                if (folderName.length <= 30) {
                    newState.folderName = folderName
                }
            }
            AddFolderAction.CreateOrRenameClicked -> {
                AppLogHolder.logger?.logDebug(TAG, "onCreateOrRenameButtonClick()")

                val folderName = if (newState.folderName.isEmpty()) {
                    defaultFolderName
                } else {
                    newState.folderName
                }

                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        null,
                        "Rename Folder Button Clicked",
                        FolderTrackingProperties(
                            folderName,
                            rowIndex,
                            columnIndex
                        )
                    ), "grid_view_Rename Folder Button Clicked_folder"
                )
                // The state is returned unchanged; only navigation carries the chosen name.
                endScreen(folderName)
            }
            AddFolderAction.Cancel -> {
                endScreen(null)
            }
            AddFolderAction.Dismiss -> {
                endScreen(null)
            }
            is AddFolderAction.InitViewModel -> {
                val defaultFolderName = action.defaultFolderName
                val folderId = action.folderId
                val rowLocal = action.rowIndex
                val columnLocal = action.columnIndex
                AppLogHolder.logger?.logDebug(
                    TAG, "initViewModel(" +
                        "defaultFolderName = $defaultFolderName, " +
                        "folderId = $folderId" +
                        ")"
                )
                val folderItem = folderId?.let {
                    // The id must belong to a folder item, or this cast throws.
                    getGridItemByIdUseCase.perform(folderId) as TeldeRiaItem.FolderItem
                }
                this.defaultFolderName = defaultFolderName
                // A missing child grid or name leaves the field empty, so confirming would then
                // fall back to the default name.
                newState.folderName = folderItem?.childGrid?.name ?: ""
                // Editing depends only on an id being given, not on whether a name was found.
                newState.isEditing = folderId != null
                this.rowIndex = rowLocal
                this.columnIndex = columnLocal
            }
        }
        return newState
    }

    /**
     * Within this class, only Cancel and Dismiss pass null.
     */
    fun endScreen(folderName: String?) {
        AppLogHolder.logger?.logDebug(TAG, "endScreen(folderName = $folderName)")
        navigate(AddFolderDestination.EndScreen(folderName))
    }

    companion object {
        private const val TAG = "AddFolderViewModel"
    }
}
