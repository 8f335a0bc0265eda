package devicestub

import android.provider.Settings
import java.util.Random
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Stands in for the device's provisioning: a phone has its ANDROID_ID before any app starts, which
 * Robolectric's device lacks. Each test's device gets one (16 hex digits) before the application is
 * created.
 */
class DeviceIdPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "%016x".format(Random().nextLong()))
    }
}
