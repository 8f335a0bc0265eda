/*
 * Holds token, site and API key strings, assigned once at first initialization; the key is picked
 * by a fixed variant number.
 */
package config

object ApiConfig {
    val encodedToken: String

    val apiKey: String

    val site: String

    init {
        encodedToken = "TOKEN_PLACEHOLDER"
        site = "SITE_ID_PLACEHOLDER"

        // Порядковый номер значения перечисления, по которому выбирается ключ
        val variant = 2
        apiKey = when (variant) {
            2 -> "API_KEY_PLACEHOLDER"
            else -> "DEFAULT_API_KEY_PLACEHOLDER"
        }
    }
}
