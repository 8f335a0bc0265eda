package app.data.desktop

class SetFlagTrueHandler(
    private val owner: DesktopDatasource,
) {
    /**
     * When no callback is registered, the update is dropped, not queued.
     */
    suspend fun invokeSuspend() {
        owner.callback?.setFlag(true)
    }
}
