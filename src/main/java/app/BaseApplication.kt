/*
 * Makes the application the holder of its dependency component. componentManager builds the
 * component from the module list and hands it out through generatedComponent(). onCreate casts it
 * to AppComponent and injects the application once, before Application.onCreate runs. The cast of
 * this to VMControllerApplication throws for any other subclass.
 */
package app

import android.app.Application
import app.startup.AppComponent
import app.startup.AppComponentImpl
import app.startup.StorageModule
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import datasource.DatasourceModule
import files.CacheDirectoryModule
import items.CacheModule
import net.syravan.controller.app.VMControllerApplication
import persist.CachePersistenceModule
import prefs.PreferenceModule
import remote.RemoteConfigSourceModule
import wire.PushModule

/**
 * VMControllerApplication's base. It creates the app's component when the application starts and
 * fills the application's fields from it inside super.onCreate(), before the subclass's own
 * onCreate body runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * The lambda passes the application itself as the context module; the manager runs it when the
     * component is first asked for and reuses the result.
     */
    private val componentManager = ApplicationComponentManager {
        // One module instance per parameter, in the component constructor's order.
        AppComponentImpl(
            ApplicationContextModule(this),
            PreferenceModule(),
            CachePersistenceModule(),
            CacheModule(),
            CacheDirectoryModule(),
            StorageModule(),
            CachePersistenceModule(),
            PreferenceModule(),
            DatasourceModule(),
            CacheModule(),
            PushModule(),
            CacheDirectoryModule(),
            DatasourceModule(),
            DatasourceModule(),
            PreferenceModule(),
            CacheDirectoryModule(),
            RemoteConfigSourceModule(),
            StorageModule(),
            StorageModule(),
            PushModule(),
            RemoteConfigSourceModule(),
            PushModule(),
            CachePersistenceModule(),
            StorageModule(),
            RemoteConfigSourceModule(),
            PreferenceModule(),
            PreferenceModule(),
            CacheModule(),
            DatasourceModule(),
        )
    }

    /**
     * Set before injecting, so a second onCreate call does not inject again.
     */
    private var injected = false

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as AppComponent).injectApplication(this as VMControllerApplication)
        }
        // Injection comes first, so the fields are set by the time Application.onCreate runs.
        super.onCreate()
    }
}
