package app.desktop

import desktopstub.StandInDesktop
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File

/** The stand-in desktop with the tests' switch of its licence between Free and Pro. */
class ProSwitchDesktop(
    host: String,
    port: Int,
    dataFile: File = File("stubs/desktop/desktop.json"),
) : StandInDesktop(host, port, dataFile = dataFile) {
    override var pro = false

    /** The user has bought Pro. The desktop tells the app at once. */
    @Synchronized
    fun switchToProForTests() {
        pro = true
        broadcast(message("licenseTypeChangedEvent", buildJsonObject { put("licenseType", "pro") }))
    }

    /** The user's Pro licence has ended. The desktop tells the app at once. */
    @Synchronized
    fun switchToFreeForTests() {
        pro = false
        broadcast(message("licenseTypeChangedEvent", buildJsonObject { put("licenseType", "free") }))
    }
}
