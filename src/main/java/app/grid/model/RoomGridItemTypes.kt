package app.grid.model

/**
 * Names of the 1-based item type codes that RoomGridItemEntity.itemType holds (0 = none), as the
 * DAO stores them.
 */
object RoomGridItemTypes {
    private val names = arrayOf("Voice", "FreeVoiceSlot", "Soundboard", "Sound", "Action", "Folder")

    @JvmStatic
    fun nameOf(itemType: Int): String = names.getOrNull(itemType - 1) ?: "null"
}

/**
 * Names of the 1-based action type codes that RoomGridActionItemEntity.actionType holds.
 */
object ActionTypeNames {
    private val names = arrayOf(
        "ToggleMuteMic", "ToggleHearMyVoice", "ToggleBackgroundEffect", "ToggleVoiceChanger",
        "ToggleMuteSoundsForMe", "Beep", "SetRandomVoice", "StopAllSounds"
    )

    @JvmStatic
    fun nameOf(actionType: Int): String = names.getOrNull(actionType - 1) ?: "null"
}
