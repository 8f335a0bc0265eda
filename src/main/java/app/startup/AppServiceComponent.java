/*
 * Declares the service component's one injection point, which BaseMessagingService calls from
 * onCreate through its component manager.
 */
package app.startup;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import net.syravan.controller.framework.modules.pushnotifications.VMFirebaseMessagingService;

/**
 * The service component: it injects the messaging service.
 */
public abstract class AppServiceComponent implements ServiceComponent, GeneratedComponent {

    public abstract void injectMessagingService(VMFirebaseMessagingService service);
}
