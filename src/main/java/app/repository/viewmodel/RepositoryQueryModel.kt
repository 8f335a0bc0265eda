package app.repository.viewmodel

import app.desktop.repository.DesktopRepository
import d2.g_2
import kotlinx.coroutines.flow.Flow

class RepositoryQueryModel(val repository: DesktopRepository): g_2() {

    /**
     * Passes the repository's user name flow through unchanged; values can be null.
     */
    fun observeValue(): Flow<String?> = repository.userNameFlow()

}
