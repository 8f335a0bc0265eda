package app.startup;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view model component. Hilt's factory looks the requested class up in the provider map, which
 * a() gives under the classes' names.
 */
public abstract class AppViewModelComponent implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<String, Provider<ViewModel>> a();

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        for (Map.Entry<String, Provider<ViewModel>> entry : a().entrySet()) {
            map.put(viewModelClass(entry.getKey()), entry.getValue());
        }
        return map;
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    static Class<?> viewModelClass(String name) {
        try {
            return Class.forName(name, false, AppViewModelComponent.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
