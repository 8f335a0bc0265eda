/*
 * Suspending step whose only action is calling initPushNotifications on the application.
 */
package app.startup

import net.syravan.controller.app.VMControllerApplication

suspend fun InitLibrariesCoroutine(app: VMControllerApplication) {
    app.initPushNotifications()
}
