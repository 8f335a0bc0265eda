package app.startup;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Application-wide bindings are singletons: each binding's provider builds its object on the first
 * get() and returns that same object from then on, also when called from several threads.
 */
final class ScopedProviders {

    private ScopedProviders() {
    }

    static <T> Provider<T> create(AppComponentImpl component, int id) {
        return DoubleCheck.provider(new AppComponentImpl.ProviderSwitch<T>(component, id));
    }
}
