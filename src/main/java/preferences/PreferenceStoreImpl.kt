/*
 * Reads and writes settings in the SharedPreferences file named by setFileName, which is
 * "preferences" until that is called.
 */
package preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * PreferenceStore over Android SharedPreferences, one preferences file per name.
 */
class PreferenceStoreImpl(private val application: Application) : PreferenceStore {
    private var fileName = DEFAULT_FILE

    /**
     * Fetched again on each access, so a new file name applies to the very next call.
     */
    private val preferences: SharedPreferences
        get() = application.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    override fun setFileName(name: String) {
        fileName = name
    }

    /**
     * The contains check makes a missing key read as null instead of the false default.
     */
    override fun getBoolean(key: String): Boolean? =
        preferences.takeIf { it.contains(key) }?.getBoolean(key, false)

    override fun putBoolean(key: String, value: Boolean) {
        // Each write uses apply, which updates the in-memory copy at once and saves it to disk in
        // the background.
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val DEFAULT_FILE = "preferences"
    }
}
