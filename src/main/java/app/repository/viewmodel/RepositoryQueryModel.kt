package app.repository.viewmodel

import app.desktop.repository.DesktopRepository
import base.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class RepositoryQueryModel(val repository: DesktopRepository): BaseUseCase() {

    /**
     * Passes the repository's user name flow through unchanged; values can be null.
     */
    fun observeValue(): StateFlow<String?> = repository.userNameFlow()

}
