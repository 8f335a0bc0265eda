/*
 * Bridges the app's push handling to the Iterable SDK, with the preference store keeping the push
 * token and user ID across launches. initialize restores both values and starts the SDK with the
 * given key. It then identifies the user by the saved ID, or else by an email built from the
 * Android ID, and looks up the device's public IP in the background to attach it to the user
 * record. registerToken and updateUserId2 write the same store keys that initialize reads, each
 * after selecting the same store file name. The SDK instance used by the other methods is the one
 * initialize sets up.
 */
package app.pushnotifications

import android.content.Context
import logging.AppLogHolder
import app.platform.PlatformModule
import preferences.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

class IterablePushNotificationsManager(
    private val context: Context,
    private val userStore: PlatformModule,
    private val logger: PreferenceStore,
) : PushNotificationsManager {
    
    /**
     * Background work runs on the IO dispatcher; once cancel() has run, anything launched on this
     * scope does not run its body.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Built only on first use, which happens only when no saved user ID exists.
     */
    private val emailLazy = lazy { "${userStore.getAndroidId()}@placeholder.email" }
    /**
     * Last known push token, seeded from the store in initialize and replaced by registerToken so
     * collectors of tokenFlow see each new value.
     */
    private val tokenState = MutableStateFlow<String?>(null)
    override val tokenFlow: StateFlow<String?> = tokenState
    private val userIdState = MutableStateFlow<String?>(null)
    private val userIdFlow: StateFlow<String?> = userIdState
    
    override fun cancel() {
        scope.cancel()
    }
    
    override fun initialize(context: Context, token: String) {
        // The store must be pointed at this name before reading, so these keys match the ones
        // registerToken and updateUserId2 write.
        logger.setFileName("IterablePushNotifManager")
        tokenState.value = logger.getString("FirebaseToken")
        userIdState.value = logger.getString("UserID")
        val config = IterableConfig.Builder().setInAppDisplayInterval(0.0).build()
        IterableApi.initialize(context, token, config)
        with(receiver = IterableApi.getInstance()) {
            // A saved user ID takes priority; the generated email is used only when none was
            // stored.
            if (userIdFlow.value != null) {
                setUserId(userIdFlow.value!!)
            } else {
                setEmail(emailLazy.value)
            }
            // The IP lookup runs off the caller's thread, so initialize returns before the address
            // is known or sent.
            scope.launch {
                // Fetch user's IP address
                var ipAddress: String? = null
                // The service replies with the address as a single plain-text line. Its URL is the
                // setting (system property) "ipLookupUrl" where one is set: runs and tests here point
                // it at this machine.
                val url = URL(System.getProperty("ipLookupUrl") ?: "https://api.ipify.org/")
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    val responseStream = BufferedInputStream(urlConnection.inputStream)
                    val responseReader = BufferedReader(InputStreamReader(responseStream))
                    // Only the first line is read, since the reply is the address alone; an empty
                    // reply leaves the value null.
                    ipAddress = responseReader.readLine()
                } catch (e: UnknownHostException) {
                    // Host not reachable: the address stays unset
                } catch (e: Exception) {
                    // Any other failure is logged and also leaves the address null, so nothing is
                    // sent.
                    AppLogHolder.logger?.logError(
                        tag = "IterablePushNotifManager",
                        message = "fetchIPAddress() -> Exception = $e"
                    )
                } finally {
                    // Runs on every path, so the connection is released whether or not the read
                    // succeeded.
                    urlConnection.disconnect()
                }
                
                // Send user's IP address to Iterable
                if (ipAddress != null) {
                    AppLogHolder.logger?.logWarning(
                        tag = "IterablePushNotifManager",
                        message = "setIPAddressOnIterable(ip = $ipAddress)"
                    )
                    val dataFieldsJSON = JSONObject().apply {
                        put("ip", ipAddress)
                    }
                    updateUser(dataFieldsJSON, false)
                } else {
                    AppLogHolder.logger?.logDebug(
                        tag = "IterablePushNotifManager",
                        message = "dispatchSetIPAddress() -> Cannot fetch IP Address"
                    )
                }
            }
        }
    }
    
    /**
     * Saves the ID before contacting the SDK, so the next initialize restores it even if setUserId
     * throws; returns false only when that call throws.
     */
    override fun updateUserId2(newUserId: String): Boolean {
        AppLogHolder.logger?.logWarning(
            tag = "IterablePushNotifManager",
            message = "updateUserId(newUserId = $newUserId)"
        )
        logger.setFileName("IterablePushNotifManager")
        logger.putString("UserID", newUserId)
        return try {
            IterableApi.getInstance().setUserId(newUserId)
            true
        } catch (exception: Exception) {
            AppLogHolder.logger?.logError(
                tag = "IterablePushNotifManager",
                message = "Cannot update userID on Iterable: ${exception.message}"
            )
            return false
        }
    }
    
    override fun enableInAppNotifications() {
        AppLogHolder.logger?.logWarning(
            tag = "IterablePushNotifManager",
            message = "inAppNotificationsEnabled = false"
        )
        // Pausing auto display keeps incoming in-app messages from being shown automatically.
        IterableApi.getInstance().inAppManager.setAutoDisplayPaused(true)
    }
    
    /**
     * Persists and publishes the token before asking the SDK to refresh, so the next initialize
     * and any tokenFlow collectors see the new value.
     */
    override fun registerToken(context: Context, token: String) {
        logger.setFileName("IterablePushNotifManager")
        logger.putString("FirebaseToken", token)
        tokenState.value = token
        IterableFirebaseMessagingService.handleTokenRefresh()
    }
    
    override fun handleMessage(context: Context, message: RemoteMessage) {
        // Incoming messages go straight to the SDK's own handler.
        IterableFirebaseMessagingService.handleMessageReceived(context, message)
    }
    
    companion object
}
