/*
 * Keeps six usage milestones as boolean entries in a PreferenceStore, one fixed key per milestone.
 * The init block sets the given store's file name to TAG before any getter or setter can run, so
 * every key below is read and written under that name. Each setter logs its key and value through
 * the shared app logger, then writes true. Each getter returns what getBoolean gives for the same
 * key, unchanged.
 */
package app.statistics

import logging.AppLogHolder
import preferences.PreferenceStoreImpl
import preferences.PreferenceStore

internal class StatisticsDatasourceImpl(
    private val preferences: PreferenceStore,
) : StatisticsDatasource {

    /**
     * The store must be a PreferenceStoreImpl or construction throws ClassCastException; the tag
     * is set on the passed instance itself.
     */
    init {
        (preferences as PreferenceStoreImpl).setFileName(TAG)
    }

    /**
     * Its return type is inferred from getBoolean instead of being declared as Boolean? like the
     * other getters.
     */
    override fun getVoiceUsed() = preferences.getBoolean(VOICE_USED)

    override fun getActionUsed(): Boolean? = preferences.getBoolean(ACTION_USED)

    override fun getFolderCreatedOnMainGrid(): Boolean? = preferences.getBoolean(FOLDER_CREATED_ON_MAIN_GRID)

    override fun getNewPageCreatedOnMainGrid(): Boolean? = preferences.getBoolean(NEW_PAGE_CREATED_ON_MAIN_GRID)

    override fun getElementCreatedOnNewPage(): Boolean? = preferences.getBoolean(ELEMENT_CREATED_ON_NEW_PAGE_OF_MAIN_GRID)

    override fun getElementCreatedInsideFolder(): Boolean? = preferences.getBoolean(ELEMENT_CREATED_IN_SIDE_FOLDER)

    /**
     * Every setter has this shape: log first, then store true. Calling one again only rewrites the
     * same value, and nothing in the interface clears a flag.
     */
    override fun setElementCreatedInsideFolder() {
        val value = true
        logStatus(ELEMENT_CREATED_IN_SIDE_FOLDER, value)
        if(value) preferences.putBoolean(ELEMENT_CREATED_IN_SIDE_FOLDER, true)
        else preferences.remove(ELEMENT_CREATED_IN_SIDE_FOLDER)
    }

    override fun setActionUsed() {
        val value = true
        logStatus(ACTION_USED, value)
        if(value) preferences.putBoolean(ACTION_USED, true)
        else preferences.remove(ACTION_USED)
    }

    override fun setFolderCreatedOnMainGrid() {
        val value = true
        logStatus(FOLDER_CREATED_ON_MAIN_GRID, value)
        if(value) preferences.putBoolean(FOLDER_CREATED_ON_MAIN_GRID, true)
        else preferences.remove(FOLDER_CREATED_ON_MAIN_GRID)
    }

    override fun setNewPageCreatedOnMainGrid() {
        val value = true
        logStatus(NEW_PAGE_CREATED_ON_MAIN_GRID, value)
        if(value) preferences.putBoolean(NEW_PAGE_CREATED_ON_MAIN_GRID, true)
        else preferences.remove(NEW_PAGE_CREATED_ON_MAIN_GRID)
    }

    override fun setVoiceUsed() {
        val value = true
        logStatus(VOICE_USED, value)
        if(value)  preferences.putBoolean(VOICE_USED, true)
        else preferences.remove(VOICE_USED)
    }

    override fun setElementCreatedOnNewPage() {
        val value = true
        logStatus(ELEMENT_CREATED_ON_NEW_PAGE_OF_MAIN_GRID, value)
        if(value) preferences.putBoolean(ELEMENT_CREATED_ON_NEW_PAGE_OF_MAIN_GRID, true)
        else preferences.remove(ELEMENT_CREATED_ON_NEW_PAGE_OF_MAIN_GRID)
    }

    /**
     * Uses a safe call, so nothing is logged while AppLogHolder.logger is null; a logged line
     * reads like userHasUsedAVoice = true.
     */
    private fun logStatus(userKey: String, userValue: Any?) {
        AppLogHolder.logger?.logDebug(TAG, "$userKey = $userValue")
    }

    /**
     * These strings are the stored key names, so renaming one leaves flags already saved under the
     * old name unread. TAG is both the log tag and the store's file name.
     */
    companion object {
        private const val TAG = "StatisticsDatasource"
        private const val ELEMENT_CREATED_IN_SIDE_FOLDER = "userHasCreatedAnElementInsideAFolder"
        private const val ACTION_USED = "userHasUsedAnAction"
        private const val FOLDER_CREATED_ON_MAIN_GRID = "userHasCreatedAFolderOnMainGrid"
        private const val NEW_PAGE_CREATED_ON_MAIN_GRID = "userHasCreatedANewPageOnMainGrid"
        private const val ELEMENT_CREATED_ON_NEW_PAGE_OF_MAIN_GRID = "userHasCreatedAnElementOnANewPageOfMainGrid"
        private const val VOICE_USED = "userHasUsedAVoice"
    }
}
