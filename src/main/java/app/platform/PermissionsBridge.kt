/*
 * Declares permission checks and requests; PlatformModuleImpl forwards its permission calls here
 * unchanged.
 */
package app.platform

interface PermissionsBridge {

    fun hasPermission(): Boolean

    fun requestPermissions(function: Function1<*, *>)
    fun hasPendingPermission(): Boolean
}
