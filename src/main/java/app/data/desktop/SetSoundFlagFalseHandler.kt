/*
 * Reports mic mute as off to the owner's callback; the update is dropped when none is registered.
 */
package app.data.desktop

/**
 * Sets callback.onMuteMicUpdate(false).
 */
class SetSoundFlagFalseHandler(
    private val owner: DesktopDatasource,
) {
    suspend operator fun invoke(actionType: String, actionValue: String) {
        owner.callback?.onMuteMicUpdate(false)
    }
}
