/*
 * Parses the Java version once, on first getVersion, then reuses it.
 */
package app.version

object JavaVersionHolder {

    private val lazyVersion = lazy { JavaVersionInitializer() }

    fun getVersion() = lazyVersion.value
}
