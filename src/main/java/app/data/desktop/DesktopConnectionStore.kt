/*
 * Keeps connection parameters as JSON under one key of a named PreferenceStore file. An in-memory
 * copy is kept, and load prefers it over storage. Mock data is a separate raw string in the same
 * file. Every storage access first selects the file with setFileName, because the selected file is
 * state on the store.
 */
package app.data.desktop

import preferences.PreferenceStore
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import net.syravan.controller.data.model.connection.DesktopConnectionParameters

/**
 * Stores DesktopConnectionParameters as JSON in a [PreferenceStore].
 */
class DesktopConnectionStore(
    private val storage: PreferenceStore,
) : DesktopConnectionApi {

    /**
     * With JsonConfigurer, decoding skips unknown keys and coerces values such as null for a
     * non-null field with a default, or an unknown enum value, to the property's default.
     */
    private val json = Json(builderAction = JsonConfigurer)

    override fun save(params: DesktopConnectionParameters) {
        // The cache is set first, so later loads return this instance from memory without touching
        // storage.
        cachedParameters = params
        val jsonString = json.encodeToString(params)
        storage.setFileName(KEY_DATA_STORE_NAME)
        storage.putString(KEY_DATA_STORE_CONNECTION_PARAMS, jsonString)
    }

    /**
     * Any exception from storage or decoding is printed and yields null. A value read from storage
     * is not put in the cache, so every load before a save reads and decodes again.
     */
    override fun load(): DesktopConnectionParameters? = try {
        if (cachedParameters != null) {
            cachedParameters
        } else {
            storage.setFileName(KEY_DATA_STORE_NAME)
            val jsonString = storage.getString(KEY_DATA_STORE_CONNECTION_PARAMS)
            if (jsonString != null) {
                json.decodeFromString<DesktopConnectionParameters>(jsonString)
            } else {
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun enableMock() {
        storage.setFileName(KEY_DATA_STORE_NAME)
        storage.putBoolean(KEY_DATA_STORE_MOCK_PARAMS_ENABLED, true)
    }

    override fun saveMockData(data: String) {
        storage.setFileName(KEY_DATA_STORE_NAME)
        storage.putString(KEY_DATA_STORE_MOCK_PARAMS_DATA, data)
    }

    override fun loadMockData(): String? {
        storage.setFileName(KEY_DATA_STORE_NAME)
        return storage.getString(KEY_DATA_STORE_MOCK_PARAMS_DATA)
    }

    override fun clear() {
        // Only the cache and the connection key are cleared; the mock data and the mock flag stay
        // in the file.
        cachedParameters = null

        storage.setFileName(KEY_DATA_STORE_NAME)
        storage.remove(KEY_DATA_STORE_CONNECTION_PARAMS)
    }

    companion object {
        private const val KEY_DATA_STORE_NAME = "ConnectionParametersDatasource"
        private const val KEY_DATA_STORE_CONNECTION_PARAMS = "ConnectionParameters"
        private const val KEY_DATA_STORE_MOCK_PARAMS_ENABLED = "MockEnabled"
        private const val KEY_DATA_STORE_MOCK_PARAMS_DATA = "MockData"
    }

    private var cachedParameters: DesktopConnectionParameters? = null
}

/**
 * Passed as the builder action to Json(...) in DesktopConnectionStore, so it configures that
 * instance once, at construction.
 */
object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
    }

}
