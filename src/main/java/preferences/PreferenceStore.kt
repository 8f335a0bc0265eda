package preferences

/**
 * Key-value settings kept in named files; setFileName selects the file the other calls use.
 * A key never written reads as null.
 */
interface PreferenceStore {
    fun setFileName(name: String)
    fun getBoolean(key: String): Boolean?
    fun putBoolean(key: String, value: Boolean)
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun remove(key: String)
}
