package remote;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Module of the remote config datasource, network and general settings bindings.
 * Its provides methods were inlined into the component's switch, which only checks that an
 * instance is given.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class RemoteConfigSourceModule {
}
