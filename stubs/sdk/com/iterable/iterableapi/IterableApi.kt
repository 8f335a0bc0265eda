// Stand-in for the Iterable Android SDK (com.iterable:iterableapi, not served here): only the
// members the app calls. Nothing is sent; the instance that initialize() sets up records its key and
// config, the identity (an email or a user id, one at a time as in the SDK), the user fields sent,
// the pushes handed to it and the token refreshes, for a test or a run to read.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class IterableApi private constructor() {
    var context: Context? = null
        private set
    var apiKey: String? = null
        private set
    var config: IterableConfig? = null
        private set
    var email: String? = null
        private set
    var userId: String? = null
        private set
    val inAppManager = IterableInAppManager()
    val userUpdates = mutableListOf<JSONObject>()
    val messages = mutableListOf<RemoteMessage>()
    var tokenRefreshes = 0
        internal set

    fun setEmail(email: String?) {
        this.email = email
        userId = null
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        email = null
    }

    fun updateUser(dataFields: JSONObject, mergeNestedObjects: Boolean) {
        userUpdates += dataFields
    }

    companion object {
        private var sharedInstance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig?) {
            sharedInstance = IterableApi().also {
                it.context = context.applicationContext
                it.apiKey = apiKey
                it.config = config
            }
        }
    }
}

class IterableInAppManager internal constructor() {
    var isAutoDisplayPaused = false
        private set

    fun setAutoDisplayPaused(paused: Boolean) {
        isAutoDisplayPaused = paused
    }
}

class IterableConfig private constructor(val inAppDisplayInterval: Double) {
    class Builder {
        private var inAppDisplayInterval = 30.0

        fun setInAppDisplayInterval(interval: Double) = apply { inAppDisplayInterval = interval }
        fun build() = IterableConfig(inAppDisplayInterval)
    }
}

class IterableFirebaseMessagingService {
    companion object {
        @JvmStatic
        fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage) {
            IterableApi.getInstance().messages += remoteMessage
        }

        @JvmStatic
        fun handleTokenRefresh() {
            IterableApi.getInstance().tokenRefreshes++
        }
    }
}
