/*
 * Builds the analytics chain by hand and checks what mParticle records. The chain is an event
 * dispatcher, a forwarder, and an EventTracker over real preferences and a proxied desktop port. A
 * grid page view sent before the dispatcher is marked initialized must not show up. After that,
 * two page views and a menu option click are the only three events recorded, in that order.
 */
package app.analytics

import analytics.events.GridScreenTracker
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.desktop.repository.DesktopDatasource
import app.events.EventForwarder
import app.forward.ForwardingHandler
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import dispatch.EventDispatcherImpl
import domain.usecase.GetSoundboardsUseCase
import java.lang.reflect.Proxy
import app.vmdata.LicenseType
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import preferences.PreferenceStoreImpl
import ui.settings.MenuOptionTracker
import usecase2.ObserveVoiceStateUseCase

@RunWith(AndroidJUnit4::class)
class EventTrackerTest {
    @Test
    fun screenViewsAndButtonEventsReachMParticleWithTheTrackersProperties() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The desktop port as the trackers read it: a desktop with the Free licence
        val free = MutableStateFlow(LicenseType.Free)
        // The proxy answers licenseTypeFlow with the Free flow and returns null for every other
        // method, which is where user_type free comes from.
        val desktop = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DesktopDatasource::class.java)) { _, method, _ ->
            free.takeIf { method.name == "licenseTypeFlow" }
        } as DesktopDatasource
        // The component's chain, and mParticle started as the activity's start-up does it
        val dispatcher = EventDispatcherImpl()
        val tracker = EventTracker(EventForwarder(ForwardingHandler(dispatcher)), PreferenceStoreImpl(app), desktop)
        MParticle.start(MParticleOptions.builder(app).credentials("key", "secret").environment(MParticle.Environment.Production).build())
        val events = MParticle.getInstance()!!.events
        val grid = GridScreenTracker(tracker, GetSoundboardsUseCase(desktop), ObserveVoiceStateUseCase(desktop))
        grid.trackPageViewed(0)
        assertTrue(events.isEmpty()) // nothing goes out before the start-up enables the dispatcher
        // Setting isInitialized and the environment global attribute lets events through, and
        // environment then appears in every event's attributes.
        dispatcher.isInitialized = true
        dispatcher.globalAttributes["environment"] = "production"

        // The page index 1 is sent out as page "2".
        grid.trackPageViewed(1)
        grid.trackPageViewed(1)
        MenuOptionTracker(tracker).trackOption("Audio")

        // Destructuring takes the first three recorded events and fails if fewer arrived.
        val (view, again, button) = events
        assertEquals("Screen Viewed", view.eventName)
        assertEquals(
            mapOf(
                "environment" to "production", "error_type" to "none", "page" to "2", "background" to "main_grid",
                "first_launch" to "false", "screen_name" to "grid_view", "syravan_system" to "vm-controller",
                "event_source" to "vm-controller", "user_type" to "free",
            ),
            view.customAttributeStrings,
        )
        // Both page views carry first_launch false, while the menu option click carries true.
        assertEquals("false", again.customAttributeStrings!!["first_launch"])
        assertEquals("Menu Option Clicked", button.eventName)
        assertEquals("Audio", button.customAttributeStrings!!["option_clicked"])
        assertEquals("true", button.customAttributeStrings!!["first_launch"])
    }
}
