package items;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Module of the cache repository, event dispatcher and dev tools bindings.
 * Its provides methods were inlined into the component's switch, which only checks that an
 * instance is given.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class CacheModule {
}
