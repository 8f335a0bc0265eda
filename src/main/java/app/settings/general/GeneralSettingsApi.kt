/*
 * Pairs a getter with a setter for each usage flag. Getters return a nullable Boolean, and setters
 * take no value, so they can only mark a flag.
 */
package app.settings.general

public interface GeneralSettingsApi {

    public fun setFolderCreatedOnMainGrid()

    /**
     * Null is a possible result apart from true and false, so callers must handle it.
     */
    public fun getActionUsed(): Boolean?

    public fun setActionUsed()

    public fun getNewPageCreatedOnMainGrid(): Boolean?

    public fun getElementCreatedOnNewPage(): Boolean?

    public fun getVoiceUsed(): Boolean?

    public fun setVoiceUsed()

    public fun setNewPageCreatedOnMainGrid()

    public fun setElementCreatedInsideFolder()

    public fun setElementCreatedOnNewPage()

    public fun getFolderCreatedOnMainGrid(): Boolean?

    public fun getElementCreatedInsideFolder(): Boolean?

}
