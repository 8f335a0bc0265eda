package app.data.desktop

/**
 * Sets callback.onMuteSoundsForMeUpdate(true).
 */
class SetMicFlagTrueHandler(
    private val owner: DesktopDatasource,
) {
    /**
     * Drives onMuteSoundsForMeUpdate; with no callback registered, the update is dropped.
     */
    suspend operator fun invoke(actionType: String, actionValue: String) {
        owner.callback?.onMuteSoundsForMeUpdate(true)
    }
}
