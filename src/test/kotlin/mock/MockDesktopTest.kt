package mock

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cache.persistence.RoomCachePersistenceManager
import app.data.desktop.DesktopConnectionStore
import app.data.desktop.DesktopDatasource
import app.desktop.StandInDesktopRule
import app.desktop.repository.DesktopRepository
import app.devtools.DesktopActionViewModel
import app.devtools.ParametersActionViewModel
import app.domain.cache.CacheRepositoryImpl
import app.settings.PreferencesParametersDatasource
import filecache.FileCacheDatasource
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.syravan.controller.data.datasource.desktop.mock.MockData
import net.syravan.controller.data.model.connection.DesktopConnectionParameters
import network.parseInterfaceAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import preferences.PreferenceStoreImpl
import repository.DesktopConnectionWrapper
import storage.ContextCacheDirectory
import websocket.KtorWebsocketConnection

/**
 * The mock desktop behind the desktop repository, switched on by the app's own use case (the
 * scan screen's dev mock connection): its profile reaches the repository without a network, taps
 * change it, it keeps its state across a restart, and a Free profile's next roll is simulated.
 */
@RunWith(AndroidJUnit4::class)
class MockDesktopTest {
    @get:Rule
    val link = StandInDesktopRule()

    private val store by lazy { DesktopConnectionStore(PreferenceStoreImpl(link.app)) }

    /** A desktop repository over a new mock, as the app builds it, switched to the mock and connected at the mock's address. */
    private fun mockDesktop(repository: DesktopRepository = link.repository) = runBlocking {
        DesktopActionViewModel(repository).desktopRepository.setMockEnabled(true)
        ParametersActionViewModel(DesktopConnectionWrapper(store, PreferencesParametersDatasource(PreferenceStoreImpl(link.app)))).parameters.reset()
        repository.connect(DesktopConnectionParameters("wss", "192.168.1.1/24".parseInterfaceAddress(), 59129, "/v1/"))
        repository.initProtocol(true)
        repository
    }

    @Test
    fun theMockProfileReachesTheRepositoryTapsChangeItAndItSurvivesARestart() = runBlocking {
        val repository = mockDesktop()
        assertEquals((1..8).map { "v$it" }, repository.voicesListFlow().value.map { it.id }.sorted())
        assertEquals(listOf("sb1", "sb2", "sb3"), repository.soundboardFlow().value.map { it.id }.sorted())
        assertEquals(5, repository.soundboardFlow().value.first().sounds!!.size)
        assertEquals("v2", repository.voiceFlow().value?.id)
        assertEquals(false, repository.observeHearMyVoice().value)

        repository.selectVoice(repository.findVoice("v5")!!)
        repository.playSound(repository.findSound("s1")!!)
        repository.toggleHearMyVoice()
        repository.toggleMuteMic()
        link.await(repository.voiceFlow()) { it?.id == "v5" }
        link.await(repository.observeHearMyVoice()) { it }
        link.await(repository.observeMuteMic()) { it }
        assertEquals(false, repository.observeVoiceChanger().value)

        // A restart: a new mock over the same storage picks its state up again
        val restarted = mockDesktop(newRepository())
        assertEquals("v5", restarted.voiceFlow().value?.id)
        assertEquals(true, restarted.observeHearMyVoice().value)
        assertEquals(true, restarted.observeMuteMic().value)
        // Nothing went to the stand-in desktop on the network
        assertTrue(link.desktop.received.isEmpty())
    }

    @Test
    fun aFreeProfileSimulatesTheNextFreeVoicesRoll() {
        val free = MockDesktopDatasource(store).profiles.first { it.name == "Free" }.data.copy(freeVoicesRollTimeSeconds = 3)
        store.saveMockData(Json.encodeToString(MockData.serializer(), free))
        val repository = mockDesktop()
        link.await(repository.licenseTypeFlow()) { it == app.vmdata.LicenseType.Free }
        // The Free profile has no favourite voice, so a random favourite keeps the selection
        runBlocking { repository.selectRandomVoice(app.vmdata.RandomVoiceMode.Favourite) }
        assertEquals("v1", repository.voiceFlow().value?.id)
        // The roll counts down from the profile's seconds, and the next one comes when it ends, each
        // time, though the mock answers the ask for it before the ask returns
        link.await(repository.freeSecondsFlow()) { it != null && it in 1..3 }
        repeat(3) {
            link.await(repository.freeSecondsFlow()) { it == 0 }
            link.await(repository.freeSecondsFlow()) { it != null && it > 0 }
        }
    }

    private fun newRepository() = DesktopRepository(
        DesktopDatasource(KtorWebsocketConnection()),
        MockDesktopDatasource(DesktopConnectionStore(PreferenceStoreImpl(link.app))),
        CacheRepositoryImpl(FileCacheDatasource(ContextCacheDirectory(link.app)), RoomCachePersistenceManager(link.app)),
    )
}
