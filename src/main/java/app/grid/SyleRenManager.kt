package app.grid

import model.Grid
import model.Grid.NamedGrid
import model.GridItem
import model.GridPage
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import ye.o0_2

/**
 * The suspend members are declared to throw SyleRenManagerExceptions. The lookups and
 * observers declare no such exception.
 */
interface SyleRenManager {

    @Throws(SyleRenManagerExceptions::class)
    suspend fun savePage(page: GridPage): Boolean
    @Throws(SyleRenManagerExceptions::class)
    suspend fun deletePage(page: GridPage): Boolean
    @Throws(SyleRenManagerExceptions::class)
    suspend fun saveItem(item: GridItem): Boolean
    @Throws(SyleRenManagerExceptions::class)
    suspend fun deleteItem(item: GridItem): Boolean
    fun getItem(id: Long): GridItem?
    fun containsPage(id: Long): Boolean

    fun observeGrids(): o0_2<Grid>
    @Throws(SyleRenManagerExceptions::class)
    suspend fun createFolder(name: String): NamedGrid
    @Throws(SyleRenManagerExceptions::class)
    suspend fun saveFolder(folder: NamedGrid): Boolean
    /**
     * The emitted folder is nullable, so subscribers must handle a folder that is absent.
     */
    fun observeFolder(id: Long): o0_2<NamedGrid?>
}
