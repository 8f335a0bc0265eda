/*
 * Defines what a push provider implements: startup, token registration with the current token
 * exposed as a flow, user identification, in-app display, message handling and shutdown.
 */
package app.pushnotifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.StateFlow

interface PushNotificationsManager {
    val tokenFlow: StateFlow<String?>
    fun initialize(context: Context, token: String)
    fun registerToken(context: Context, token: String)
    /**
     * Returns whether the provider accepted the new ID.
     */
    fun updateUserId2(newUserId: String): Boolean
    fun enableInAppNotifications()
    fun handleMessage(context: Context, message: RemoteMessage)
    fun cancel()
}
