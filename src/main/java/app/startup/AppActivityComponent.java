package app.startup;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.syravan.controller.app.ui.main.MainActivity;

/**
 * The activity component. It injects MainActivity and gives Hilt's view model factories the view
 * model keys, the view model component's builder and the activity's factory, from c(), d() and
 * a().
 */
public abstract class AppActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    public abstract Set<String> c();

    public abstract ViewModelComponentBuilder d();

    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    public abstract void injectMainActivity(MainActivity activity);

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelKeys(c());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return d();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    /**
     * The view model classes named, each mapped to true, the form Hilt's factories look keys up in.
     */
    public static Map<Class<?>, Boolean> viewModelKeys(Set<String> names) {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (String name : names) {
            keys.put(AppViewModelComponent.viewModelClass(name), true);
        }
        return keys;
    }
}
