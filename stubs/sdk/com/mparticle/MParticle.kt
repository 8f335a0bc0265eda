// Stand-in for the mParticle Android SDK (com.mparticle:android-core, not served here): only the
// members the app calls. Nothing is uploaded; the started instance records the options it was
// started with, the events and screen views it is given and the identity changes, for a test or a
// run to read. getInstance() is null until start(), as in the SDK.
package com.mparticle

import android.content.Context
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest

class MParticle private constructor(val options: MParticleOptions) {
    val events = mutableListOf<MPEvent>()
    val screens = mutableListOf<Pair<String, Map<String, String>?>>()
    private val identity = IdentityApi(options.identifyRequest?.customerId)

    fun Identity(): IdentityApi = identity

    fun logEvent(event: MPEvent) {
        events += event
    }

    fun logScreen(screenName: String, eventData: Map<String, String>?) {
        screens += screenName to eventData
    }

    enum class Environment { Production, Development }

    enum class EventType { Navigation, Other }

    companion object {
        private var instance: MParticle? = null

        @JvmStatic
        fun start(options: MParticleOptions) {
            instance = MParticle(options)
        }

        @JvmStatic
        fun getInstance(): MParticle? = instance
    }
}

class MParticleOptions private constructor(builder: Builder) {
    val context = builder.context
    val androidIdEnabled = builder.androidIdEnabled
    val identifyRequest = builder.identifyRequest
    val apiKey = builder.apiKey
    val apiSecret = builder.apiSecret
    val environment = builder.environment

    class Builder internal constructor(internal val context: Context) {
        internal var androidIdEnabled = false
        internal var identifyRequest: IdentityApiRequest? = null
        internal var apiKey: String? = null
        internal var apiSecret: String? = null
        internal var environment: MParticle.Environment? = null

        fun androidIdEnabled(enabled: Boolean) = apply { androidIdEnabled = enabled }
        fun identify(request: IdentityApiRequest) = apply { identifyRequest = request }
        fun credentials(key: String, secret: String) = apply { apiKey = key; apiSecret = secret }
        fun environment(environment: MParticle.Environment) = apply { this.environment = environment }
        fun build() = MParticleOptions(this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}

class MPEvent private constructor(val eventName: String, val eventType: MParticle.EventType, val customAttributeStrings: Map<String, String>?) {
    class Builder(private val eventName: String, private val eventType: MParticle.EventType) {
        private var attributes: Map<String, String>? = null

        fun customAttributes(attributes: Map<String, String>) = apply { this.attributes = attributes }
        fun build() = MPEvent(eventName, eventType, attributes)
    }
}
