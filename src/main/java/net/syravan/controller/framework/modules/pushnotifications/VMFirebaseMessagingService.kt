/*
 * Receives Firebase Cloud Messaging message and token callbacks and forwards each to the injected
 * push notifications manager, passing the service itself along. Each callback first writes a debug
 * log line under TAG, and is skipped silently when no logger is set. Both injected fields are
 * lateinit, so they must be set before onCreate or either callback runs.
 */
package net.syravan.controller.framework.modules.pushnotifications

import app.pushnotifications.BaseMessagingService
import app.pushnotifications.PushNotificationsManager
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import logging.AppLogHolder
import preferences.PreferenceStore

class VMFirebaseMessagingService : BaseMessagingService() {

    @Inject
    lateinit var pushNotificationsManager: PushNotificationsManager

    @Inject
    lateinit var preferenceStore: PreferenceStore

    override fun onCreate() {
        super.onCreate()
        // Reuses the logging TAG, so the preference file name is "MessagingService".
        preferenceStore.setFileName(TAG)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val message = "onMessageReceived(remoteMessage = $remoteMessage)"
        AppLogHolder.logger?.logDebug(TAG, message)
        pushNotificationsManager.handleMessage(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        AppLogHolder.logger?.logDebug(TAG, "onNewToken(token = $token)")
        pushNotificationsManager.registerToken(this, token)
    }

    companion object {
        private const val TAG = "MessagingService"
    }

}
