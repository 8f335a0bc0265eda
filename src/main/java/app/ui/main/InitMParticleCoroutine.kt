/*
 * Starts the mParticle SDK for the activity, marks the event dispatcher as ready and then launches
 * the coroutine that forwards user names as customer ids. The order is fixed: MParticle.start runs
 * first, then the dispatcher flags are set and the global attributes added, and last the
 * collecting job is launched in the activity's lifecycleScope. That job is returned so the caller
 * can keep or cancel it.
 */
package app.ui.main

import android.app.Application
import androidx.lifecycle.lifecycleScope
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.IdentityApiRequest
import kotlinx.coroutines.Job
import logging.AppLogHolder
import net.syravan.controller.app.ui.main.MainActivity
import dispatch.EventDispatcherImpl as Dispatcher
import config.ApiConfig
import ui.TrackingEnvironment

internal fun initMParticleCoroutine(activity: MainActivity): Job {
    AppLogHolder.logger?.logDebug("MainActivity", "initMParticle()")
    // The cast to the concrete dispatcher type throws ClassCastException if eventDispatcher is any
    // other implementation.
    val dispatcher = activity.eventDispatcher as Dispatcher
    val trackingEnvironment = TrackingEnvironment.PRODUCTION
    val application: Application = activity.application
    // With the environment fixed to PRODUCTION, this picks MParticle.Environment.Production; any
    // other value would map to Development.
    val env = when (trackingEnvironment) {
        TrackingEnvironment.PRODUCTION -> MParticle.Environment.Production
        else -> MParticle.Environment.Development
    }
    // The SDK starts with an empty identity; the customer id is attached later by UserIdCollector
    // through an identity modify.
    val identityRequest = IdentityApiRequest.withEmptyUser().build()
    val opts = MParticleOptions.builder(application).androidIdEnabled(true)
        .identify(identityRequest).credentials(ApiConfig.apiKey, ApiConfig.encodedToken).environment(env)
        .build()
    MParticle.start(opts)
    dispatcher.isInitialized = true
    dispatcher.isDisabled = false
    // These attributes go into the dispatcher's shared map; for example, "environment" is the
    // lowercased enum name, "production", and "mobile_device_id" is the Android id from the
    // platform module.
    dispatcher.globalAttributes.putAll(
        mapOf(
            Pair<String, Any>("environment", trackingEnvironment.name.lowercase()),
            Pair<String, Any>("mobile_device_id", activity.platformModule.getAndroidId()),
        ),
    )
    val scope = activity.lifecycleScope
    // launchWhenCreated runs the collection only while the lifecycle is at least CREATED and
    // suspends it below that; the scope cancels it when the activity is destroyed.
    return scope.launchWhenCreated { userIdCollectCoroutine(activity, dispatcher) }
}
