/*
 * Builds the push-notifications manager as the application does, hands it to a messaging service
 * built by Robolectric, and checks that a new token and an incoming message pass through to the
 * manager and to the IterableApi instance, whose recorded calls (token refreshes, messages, user
 * updates) the assertions read. The Iterable user's email is expected to come from ANDROID_ID, so
 * the test sets it first. The user's IP comes from a local HTTP server, whose URL is set as a
 * system property before the manager is created.
 */
package net.syravan.controller.framework.modules.pushnotifications

import android.app.Application
import android.os.Bundle
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.platform.PlatformModuleImpl
import app.pushnotifications.IterablePushNotificationsManager
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableApi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import preferences.PreferenceStoreImpl

@RunWith(AndroidJUnit4::class)
class VMFirebaseMessagingServiceTest {
    @Test
    fun pushesAndNewTokensReachThePushManagerAndIterable() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The public-IP lookup answers with the caller's address, here on this machine
        val ipLookup = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, 0)
                // A length of 0 in sendResponseHeaders makes the body chunked, so a body of any
                // length can follow.
                exchange.responseBody.use { it.write(exchange.remoteAddress.address.hostAddress.toByteArray()) }
            }
            start()
        }
        System.setProperty("ipLookupUrl", "http://127.0.0.1:${ipLookup.address.port}/")
        // What VMControllerApplication's initPushNotifications does
        val manager = IterablePushNotificationsManager(app, PlatformModuleImpl(app), PreferenceStoreImpl(app))
        manager.initialize(app, "api-key")
        manager.enableInAppNotifications()
        val iterable = IterableApi.getInstance()
        // The service, its fields filled by the app's component when it is created; the push
        // manager is then the one initialised above
        val service = Robolectric.buildService(VMFirebaseMessagingService::class.java).create().get()
        service.pushNotificationsManager = manager

        service.onNewToken("token-1")
        val push = RemoteMessage(Bundle().apply { putString("itbl", "{}") })
        service.onMessageReceived(push)

        assertEquals("token-1", manager.tokenFlow.value)
        assertEquals(1, iterable.tokenRefreshes)
        assertSame(push, iterable.messages.single())
        assertEquals("api-key", iterable.apiKey)
        // The expected email is the ANDROID_ID set above followed by a fixed domain.
        assertEquals("device-1@placeholder.email", iterable.email)
        assertTrue(iterable.inAppManager.isAutoDisplayPaused)
        // The user update arrives after the IP lookup and not during the calls above, so the test
        // polls for up to 5 s in 10 ms steps before it asserts.
        val deadline = System.currentTimeMillis() + 5_000
        while (iterable.userUpdates.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The server echoes the caller's address, and that address is loopback because the request
        // went to 127.0.0.1.
        assertEquals("127.0.0.1", iterable.userUpdates.single().getString("ip"))
        ipLookup.stop(0)
    }
}
