package app.pushnotifications

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import logging.AppLogHolder
import app.platform.PlatformModule
import preferences.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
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
     * All background work runs in this scope. Once cancel() has run, tasks in it stop and later
     * launches never start.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * A fallback identity built from the device id. It is created once, on first use, and used
     * only when no user id is stored.
     */
    private val emailLazy = lazy { "${userStore.androidId}@placeholder.email" }
    private val tokenState = MutableStateFlow<String?>(null)
    override val tokenFlow: StateFlow<String?> = tokenState
    private val userIdState = MutableStateFlow<String?>(null)
    private val userIdFlow: StateFlow<String?> = userIdState
    
    override fun cancel() {
        scope.cancel()
    }
    
    override fun initialize(context: Context, token: String) {
        u3.s_2(context)
        logger.begin("IterablePushNotifManager")
        // Restores the token and user id saved by registerToken and updateUserId2 before the
        // library setup runs.
        tokenState.value = logger.getString("FirebaseToken")
        userIdState.value = logger.getString("UserID")
        val builder = ic.k_2.a_2()
        builder.a = q.q0_2(this, 15)
        builder.b = 0.0
        val config = ic.k_2(builder)
        with(receiver = ic.e_2.n) {
            this.a = context.applicationContext
            this.c = token
            this.b = config
            if (this.b == null) {
                this.b = ic.k_2(ic.k_2.a_2())
            }
            
            // Restore the stored email, user id and auth token
            try {
                val preferences = this.e()
                this.d = preferences.getString("itbl_email", null)
                this.e = preferences.getString("itbl_userid", null)
                this.f = preferences.getString("itbl_authtoken", null)
                if (this.f != null) this.c().a(this.f)
            } catch (exception: Exception) {
                z7.qb_2.m("IterableApi", "Error while retrieving email/userId/authToken", exception)
            }
            
            val monitor = ic.b_2.i
            // The flag makes the lifecycle callbacks register only once per process, even if
            // initialize runs again.
            if (!ic.b_2.h) {
                ic.b_2.h = true
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(monitor.g)
            }
            ic.b_2.i.a(this.m)
            if (this.j == null) {
                this.j = ic.c0_2(this, this.b.c, this.b.d)
            }
            val offlineMode_Prefs: SharedPreferences = context.getSharedPreferences(
                "itbl_saved_configuration",
                Context.MODE_PRIVATE
            )
            // Offline mode comes from the saved configuration and is off when it was never stored.
            val offlineMode = offlineMode_Prefs.getBoolean("itbl_offline_mode", false)
            this.i.h(offlineMode)
            ic.n0_2.c(context)
            // A stored user id takes precedence; without one, the placeholder email is used.
            if (userIdFlow.value != null) {
                this.l(userIdFlow.value!!)
            } else {
                val email: String = emailLazy.value
                val currentEmail = this.d
                // Identity state is replaced only when the stored email differs from the
                // placeholder, and the user id is cleared in that case.
                if (currentEmail == null || currentEmail != email) {
                    if (this.d != null || this.e != null || email != null) {
                        this.h()
                        this.d = email
                        this.e = null
                        this.m()
                        this.i()
                    }
                }
            }
            // The IP lookup runs on the IO dispatcher. Any failure leaves ipAddress null, and then
            // nothing is sent.
            scope.launch {
                // Fetch user's IP address
                var ipAddress: String? = null
                // The service replies with the address as a single plain-text line.
                val url = URL("https://api.ipify.org/")
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    val responseStream = BufferedInputStream(urlConnection.inputStream)
                    val responseReader = BufferedReader(InputStreamReader(responseStream))
                    ipAddress = responseReader.readLine()
                } catch (e: UnknownHostException) {
                    // Host not reachable: the address stays unset
                } catch (e: Exception) {
                    AppLogHolder.logger?.logError(
                        tag = "IterablePushNotifManager",
                        message = "fetchIPAddress() -> Exception = $e"
                    )
                } finally {
                    // The connection is released on every path, including failures.
                    urlConnection.disconnect()
                }
                
                // Send user's IP address to Iterable
                if (ipAddress != null) {
                    AppLogHolder.logger?.logWarning(
                        tag = "IterablePushNotifManager",
                        message = "setIPAddressOnIterable(ip = $ipAddress)"
                    )
                    val currentApi = ic.e_2.n
                    val dataFieldsJSON = JSONObject().apply {
                        put("ip", ipAddress)
                    }
                    if (currentApi.a()) {
                        val requestHandler = currentApi.i
                        val json = JSONObject()
                        try {
                            requestHandler.a(json)
                            val authHolder = requestHandler.a as ic.e_2.b_2
                            // preferUserId is added only when no email is stored but a user id is.
                            if (authHolder.`this$0`.d == null && authHolder.`this$0`.e != null) {
                                json.put("preferUserId", true)
                            }
                            json.put("dataFields", dataFieldsJSON)
                            json.put("mergeNestedObjects", false)
                            requestHandler.f("users/update", json)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    AppLogHolder.logger?.logDebug(
                        tag = "IterablePushNotifManager",
                        message = "dispatchSetIPAddress() -> Cannot fetch IP Address"
                    )
                }
            }
        }
    }
    
    override fun updateUserId2(newUserId: String): Boolean {
        AppLogHolder.logger?.logWarning(
            tag = "IterablePushNotifManager",
            message = "updateUserId(newUserId = $newUserId)"
        )
        logger.begin("IterablePushNotifManager")
        // The id is saved before the remote call, so initialize still restores it even if the call
        // below throws.
        logger.putString("UserID", newUserId)
        return try {
            ic.e_2.n.l(newUserId)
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
        ic.e_2.n.d().k = true
    }
    
    override fun registerToken(context: Context, token: String) {
        logger.begin("IterablePushNotifManager")
        logger.putString("FirebaseToken", token)
        tokenState.value = token
        IterableFirebaseMessagingService.e()
    }
    
    override fun handleMessage(context: Context, message: RemoteMessage) {
        IterableFirebaseMessagingService.handleMessageReceived(context, message)
    }
    
    companion object
}
