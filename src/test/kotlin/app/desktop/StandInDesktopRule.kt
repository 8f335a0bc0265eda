package app.desktop

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache.persistence.RoomCachePersistenceManager
import app.data.desktop.DesktopConnectionStore
import app.data.desktop.DesktopDatasource
import app.desktop.repository.DesktopRepository
import app.domain.cache.CacheRepositoryImpl
import filecache.FileCacheDatasource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mock.MockDesktopDatasource
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress
import org.junit.rules.ExternalResource
import preferences.PreferenceStoreImpl
import storage.ContextCacheDirectory
import websocket.KtorWebsocketConnection

/**
 * Starts the stand-in desktop on 127.0.0.1 at a free port, and builds the desktop repository over
 * the WebSocket datasource, the mock and the bitmap cache as the app's component does.
 */
class StandInDesktopRule : ExternalResource() {
    lateinit var desktop: ProSwitchDesktop
    lateinit var repository: DesktopRepository
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Reads desktop.port, so the parameters are only usable after before() has started the server.
     * The address has prefix length 8.
     */
    val params get() = DesktopConnectionParameters("ws", InterfaceAddress("127.0.0.1", 8), desktop.port, "/v1/")

    /**
     * Built lazily, on first use in before(), over the test application.
     */
    private val cacheIndex by lazy { RoomCachePersistenceManager(app) }

    override fun before() {
        desktop = ProSwitchDesktop("127.0.0.1", 0).apply { startAndWait() }
        runBlocking { cacheIndex.isCacheEnabled() }
        repository = DesktopRepository(
            DesktopDatasource(KtorWebsocketConnection()),
            MockDesktopDatasource(DesktopConnectionStore(PreferenceStoreImpl(app))),
            CacheRepositoryImpl(FileCacheDatasource(ContextCacheDirectory(app)), cacheIndex),
        )
    }

    override fun after() {
        // runCatching keeps a failing close, for example after an init that failed, from skipping
        // the server stop and the database close.
        runCatching { runBlocking { repository.close() } }
        desktop.stop(1000)
        cacheIndex.db.close()
    }

    /**
     * initProtocol runs only after connect has opened the socket.
     */
    fun connect() = runBlocking {
        repository.connect(params)
        repository.initProtocol(true)
    }

    /** The first value of flow that matches, within ten seconds. */
    fun <T> await(flow: Flow<T>, match: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { flow.first(match) } }

    /**
     * Polls every 20 ms. Once ten seconds have passed, check throws IllegalStateException with the
     * message.
     */
    fun awaitDesktop(match: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!match()) {
            check(System.currentTimeMillis() < end) { "the stand-in desktop never got there" }
            Thread.sleep(20)
        }
    }
}
