package app.startup;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that outlives configuration changes of an activity. Hilt's runtime reaches the
 * activity component's builder and the retained lifecycle through the entry points, which hand on
 * to a() and b().
 */
public abstract class AppActivityRetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public abstract ActivityComponentBuilder a();

    public abstract ActivityRetainedLifecycle b();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return a();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return b();
    }
}
