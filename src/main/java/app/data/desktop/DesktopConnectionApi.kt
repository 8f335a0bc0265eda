/*
 * Contract for persisting connection parameters plus a separate raw mock-data string;
 * DesktopConnectionStore implements it over a PreferenceStore.
 */
package app.data.desktop

import net.syravan.controller.data.model.connection.DesktopConnectionParameters

/**
 * Persists and retrieves the desktop connection parameters.
 */
interface DesktopConnectionApi {
    fun save(params: DesktopConnectionParameters)
    fun load(): DesktopConnectionParameters?
    fun loadMockData(): String?
    fun saveMockData(data: String)
    fun enableMock()
    fun clear()
}
