package app.data.desktop

/**
 * Sets callback.setSoundFlag(true).
 */
class SetSoundFlagTrueHandler(
    private val owner: DesktopDatasource,
) {
    /**
     * With no callback registered, this update is silently dropped.
     */
    suspend fun invokeSuspend() {
        owner.callback?.setSoundFlag(true)
    }
}
