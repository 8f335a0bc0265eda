package wire;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Module of the push notifications, feature repository and event forwarding bindings.
 * Its provides methods were inlined into the component's switch, which only checks that an
 * instance is given.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class PushModule {
}
