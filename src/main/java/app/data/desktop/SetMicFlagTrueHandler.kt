package app.data.desktop

/**
 * Sets callback.setFlagT(true).
 */
class SetMicFlagTrueHandler(
    private val owner: DesktopDatasource,
) {
    /**
     * Drives setFlagT; with no callback registered, the update is dropped.
     */
    suspend fun invokeSuspend() {
        owner.callback?.setFlagT(true)
    }
}
