package app.grid

import logging.AppLogHolder
import datasource.SoundboardLocalDataSource
import app.log.reporting.ExceptionReporter
import mapping.toSoundboardEntry
import mapping.toSoundboardItem
import model.Grid.NamedGrid
import model.GridItem
import model.GridPage
import net.syravan.controller.domain.repositories.grid.GridRepositoryExceptions

class GridRepository(
    private val persistence: SoundboardLocalDataSource,
    private val remoteDataSource: RemoteDataSource
) {

    /**
     * Returns the result of the resync. Any failure is reported and rethrown as
     * CannotAddItemToPage.
     */
    suspend fun addItem(item: GridItem): Boolean = try {
        AppLogHolder.logger?.logWarning(
            "GridRepository",
            "addItem(pageId=${item.page.id}, position=${item.position}")
        // An item already stored at the target position is removed first
        persistence.moveItem(
            item.page.id,
            item.position.row,
            item.position.column
        )?.let { oldItem ->
            AppLogHolder.logger?.logWarning("GridRepository", "addItem -> found $oldItem")
            // A failed delete is only printed, so the insert still goes ahead.
            try {
                persistence.deleteItem(
                    oldItem.gridItemId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // The id returned by the insert is written back onto the caller's item.
        item.id = persistence.insertGrid2(item.toSoundboardItem())
        reloadAndSyncGrid()
    } catch (e: Exception) {
        ExceptionReporter.reportException("addItem(item = $item)", e)
        throw GridRepositoryExceptions.CannotAddItemToPage(e)
    }


    suspend fun addNewFolder(name: String): NamedGrid {
        // A new folder starts with a single empty page, linked back to its grid before it is
        // stored.
        val pages = listOf(GridPage(0L, 0, emptyList()))
        val grid = NamedGrid(0L, pages, name)
        for (page in pages) {
            page.grid = grid
        }
        insertGridOnPersistence(grid, true)
        return grid
    }

    suspend fun addPage(page: GridPage): Boolean = try {
        page.id = persistence.insertFolder(page.toSoundboardEntry())
        reloadAndSyncGrid()
    } catch (e: Exception) {
        ExceptionReporter.reportException("addPage(page = $page)", e)
        throw GridRepositoryExceptions.CannotCreatePage(e)
    }

    /**
     * Each observer stays suspended while its flow runs, and every emission triggers a full reload
     * and sync.
     */
    suspend fun initSyncObservers1() =
        remoteDataSource.observeDataInitialized().collect {
            reloadAndSyncGrid()
        }
    suspend fun initSyncObservers2() =
        remoteDataSource.observeLicense().collect {
            reloadAndSyncGrid()
        }
    suspend fun initSyncObservers3() =
        remoteDataSource.observeSoundboards().collect {
            reloadAndSyncGrid()
        }
    suspend fun initSyncObservers4() =
        remoteDataSource.observeVoices().collect {
            reloadAndSyncGrid()
        }

}
