/*
 * Declares the operations GridRepository implements. The suspend members store, change or delete
 * pages, items and folders, while the plain members read the current grid or hand out and drop
 * observable flows.
 */
package app.grid

import kotlinx.coroutines.flow.StateFlow
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRia
import telderia.TeldeRia.NamedGrid
import telderia.TeldeRiaItem
import telderia.TeldeRiaPage

/**
 * The suspend members are declared to throw SyleRenManagerExceptions. The lookups and
 * observers declare no such exception.
 */
interface SyleRenManager {

    @Throws(SyleRenManagerExceptions::class)
    suspend fun savePage(page: TeldeRiaPage): Boolean
    @Throws(SyleRenManagerExceptions::class)
    suspend fun deletePage(page: TeldeRiaPage): Boolean
    @Throws(SyleRenManagerExceptions::class)
    suspend fun addItem(item: TeldeRiaItem): Boolean
    @Throws(SyleRenManagerExceptions::class)
    suspend fun deleteItem(item: TeldeRiaItem): Boolean
    fun getItem(id: Long): TeldeRiaItem?
    fun removeFolderFlow(id: Long): Boolean

    fun observeGrids(): StateFlow<TeldeRia?>
    @Throws(SyleRenManagerExceptions::class)
    suspend fun createFolder(name: String): NamedGrid
    @Throws(SyleRenManagerExceptions::class)
    suspend fun updateFolder(folder: NamedGrid): Boolean
    /**
     * Per folder id, the flow returned here stays the same until removeFolderFlow drops it.
     */
    fun observeFolder(id: Long): StateFlow<NamedGrid?>
}
