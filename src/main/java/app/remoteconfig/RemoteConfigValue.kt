/*
 * Lookup result: the string plus flags marking cached or fallback origin.
 */
package app.remoteconfig

data class RemoteConfigValue(
    val value: String? = null,
    val isFromCache: Boolean = false,
    val isDefaultValue: Boolean = false,
)
