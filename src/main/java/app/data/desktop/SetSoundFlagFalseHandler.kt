package app.data.desktop

/**
 * Sets callback.setSoundFlag(false).
 */
class SetSoundFlagFalseHandler(
    private val owner: DesktopDatasource,
) {
    /**
     * Nothing happens and nothing is retried when no callback is set.
     */
    suspend fun invokeSuspend() {
        owner.callback?.setSoundFlag(false)
    }
}
