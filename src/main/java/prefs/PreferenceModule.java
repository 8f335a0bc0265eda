package prefs;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Module of the preference store, desktop repository, file cache and survey bindings.
 * Its provides methods were inlined into the component's switch, which only checks that an
 * instance is given.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class PreferenceModule {
}
