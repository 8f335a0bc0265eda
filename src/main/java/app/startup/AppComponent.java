package app.startup;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import net.syravan.controller.app.VMControllerApplication;

/**
 * The application-wide component. Hilt's runtime finds the builders of the activity-retained and
 * service components through the two entry points, which hand on to c() and a().
 */
public abstract class AppComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract void injectApplication(VMControllerApplication app);

    public abstract ActivityRetainedComponentBuilder c();

    public abstract ServiceComponentBuilder a();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return c();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return a();
    }
}
