/*
 * Declares six usage-milestone flags: each setter takes no value and only marks its milestone, and
 * each getter reads it back as a nullable Boolean.
 */
package app.statistics

interface StatisticsDatasource {

    fun setVoiceUsed()
    fun setActionUsed()
    fun setFolderCreatedOnMainGrid()
    fun setNewPageCreatedOnMainGrid()
    fun setElementCreatedOnNewPage()
    fun setElementCreatedInsideFolder()

    fun getVoiceUsed(): Boolean?
    fun getActionUsed(): Boolean?
    fun getFolderCreatedOnMainGrid(): Boolean?
    fun getNewPageCreatedOnMainGrid(): Boolean?
    fun getElementCreatedOnNewPage(): Boolean?
    fun getElementCreatedInsideFolder(): Boolean?
}
