package app.version

/**
 * minor is -1 when java.version did not split into exactly two parts.
 */
class JavaVersion(val major: String, val minor: Int) {
    companion object {
        /**
         * Used when the java.version property can't be parsed.
         */
        val FALLBACK = JavaVersion("1.6.0", minor = 0)
    }
}
