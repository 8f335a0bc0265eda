/*
 * Lets a Firebase messaging service take part in Hilt injection by hand. It owns a
 * ServiceComponentManager and exposes it through the holder methods. In onCreate it asks the
 * service component to inject the concrete messaging service.
 */
package app.pushnotifications

import app.startup.AppServiceComponent
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import net.syravan.controller.framework.modules.pushnotifications.VMFirebaseMessagingService

/**
 * The messaging service's base: the app's component fills the service's fields before its onCreate
 * uses them.
 */
abstract class BaseMessagingService : FirebaseMessagingService(), GeneratedComponentManagerHolder {

    /**
     * Lazy, so the manager is created only when first asked for, after the service object exists.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppServiceComponent).injectMessagingService(this as VMFirebaseMessagingService)
        // Injection runs before super.onCreate, so the fields are already set when the base class
        // starts.
        super.onCreate()
    }
}
