/*
 * Use case that passes the repository's user-name flow, which may emit null, straight through to
 * observers.
 */
package app.repository.viewmodel

import app.desktop.repository.DesktopRepository
import base.BaseUseCase
import kotlinx.coroutines.flow.Flow

class RepositoryQueryModel(val repository: DesktopRepository): BaseUseCase() {

    fun observeValue(): Flow<String?> = repository.userNameFlow()

}
