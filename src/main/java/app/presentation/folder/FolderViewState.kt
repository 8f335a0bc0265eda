/*
 * Wraps the folder name in a mutable flow that can be observed.
 */
package app.presentation.folder

import kotlinx.coroutines.flow.MutableStateFlow

data class FolderViewState(
    val folderName: MutableStateFlow<String>,
)
