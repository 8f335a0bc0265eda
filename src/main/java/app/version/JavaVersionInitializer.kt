/*
 * Splits java.version on '-' or '_'. For example, "1.8.0_292" gives major "1.8.0" and minor 292.
 * With no separator, minor is -1. A non-numeric suffix yields FALLBACK.
 */
package app.version

internal object JavaVersionInitializer : () -> JavaVersion {
    override fun invoke(): JavaVersion {
        val versionString: String = System.getProperty("java.version")
        return runCatching {
            val parts = versionString.split('-', '_')
            if (parts.size == 2) {
                JavaVersion(parts[0], parts[1].toInt())
            } else {
                JavaVersion(versionString, -1)
            }
        }.getOrElse { JavaVersion.FALLBACK }
    }
}
