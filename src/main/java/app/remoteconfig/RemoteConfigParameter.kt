/*
 * Names one remote config key together with its fallback value. Equality and hashing cover the
 * key, the default and the cache flag, so two parameters with the same key but different defaults
 * stay distinct entries in a set.
 */
package app.remoteconfig

class RemoteConfigParameter(
    val key: String,
    val defaultValue: String?,
) {
    val enableCache: Boolean = false

    override fun toString(): String {
        return "RemoteConfigParameter(key=$key, defaultValue=$defaultValue, enableCache=$enableCache)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteConfigParameter) return false
        if (key != other.key) return false
        if (defaultValue != other.defaultValue) return false
        if (enableCache != other.enableCache) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null default contributes 0, matching equals, which treats two null defaults as equal.
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + if (enableCache) 1 else 0
        return result
    }
}
