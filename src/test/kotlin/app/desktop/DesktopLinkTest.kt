/*
 * Runs DesktopRepository against a desktop server on the loopback address, started fresh for each
 * test by StandInDesktopRule. The tests cover connecting and protocol init, commands and the state
 * the desktop echoes back, the image file cache, the free-voices countdown, connection loss,
 * auto-connect, the choice of address, and init failures. Most tests call link.connect, which
 * opens the socket and runs initProtocol. link.await waits on repository flows and
 * link.awaitDesktop waits on what the server recorded, each for up to ten seconds.
 */
package app.desktop

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.desktop.DesktopConnectionStore
import app.desktop.autoconnect.AutoConnectToDesktopUseCase
import app.desktop.autoconnect.AutoConnectToDesktopUseCase.AutoConnectState
import app.desktop.autoconnect.DisconnectFromVMDesktopUseCase
import app.desktop.autoconnect.GetStateUseCase
import app.devtools.DesktopViewModel
import app.devtools.PlatformViewModel
import app.parameters.viewmodel.ParametersStateViewModel
import app.platform.PlatformModuleImpl
import app.settings.PreferencesParametersDatasource
import app.vmdata.LicenseType
import app.vmdata.RandomVoiceMode
import connection.ConnectionState
import connection.check.CheckWifiEnabledUseCase
import connection.check.GetReachableIpUseCase
import desktopstub.StandInDesktop
import domain.usecase.PlaySoundUseCase
import foreground.AppStateSource
import java.io.File
import java.util.Base64
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import net.syravan.controller.data.datasource.desktop.DesktopDatasourceException
import net.syravan.controller.domain.usecases.desktop.connection.test.TestConnectionUseCaseException
import net.syravan.controller.framework.modules.networkmanager.InterfaceAddress
import network.NetworkInterfaceSource
import network.NetworkSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBuild
import preferences.PreferenceStoreImpl
import repository.DesktopConnectionWrapper
import usecase.ShowPricesUseCase
import usecase.StopAllSoundsUseCase
import usecase.ToggleBackgroundSoundUseCase
import usecase.ToggleHearMyVoiceUseCase
import usecase.ToggleMuteMicUseCase
import usecase.ToggleMuteSoundsForMeUseCase
import usecase.ToggleVoiceChangerUseCase
import usecase2.SetRandomVoiceUseCase
import usecase2.SetSelectedVoiceUseCase

@RunWith(AndroidJUnit4::class)
class DesktopLinkTest {
    @get:Rule val link = StandInDesktopRule()
    private val repository get() = link.repository
    private val desktop get() = link.desktop

    @Test
    fun connectsRegistersAndReceivesTheDesktopsData() {
        // The value checks below read flows right away, so they rely on connect having finished
        // init.
        link.connect()
        assertEquals(ConnectionState.CONNECTED, repository.connectionStateFlow().value)
        assertEquals(listOf("Clean", "Alien", "Cave", "My Voice", "Robot"), repository.voicesListFlow().value.map { it.friendlyName })
        assertEquals("clean", repository.voiceFlow().value?.id)
        assertEquals(LicenseType.Free, repository.licenseTypeFlow().value)
        assertEquals("stand-in-user", link.await(repository.userNameFlow()) { it != null })
        // The countdown is only known to be above 250 seconds, because it keeps ticking.
        link.await(repository.freeSecondsFlow()) { it != null && it > 250 }
        val snapshot = runBlocking { repository.getDataSnapshot() }
        assertEquals(listOf("sb-basics", "sb-pro"), snapshot.soundboardsList.map { it.id })
        assertEquals(setOf("applause", "drum-roll", "laugh"), snapshot.soundsMap.keys)
        // The expected order is hearMyVoice, voiceChanger, backgroundEffect, muteMic,
        // muteSoundsForMe and censorBeep, with only voiceChanger and censorBeep on.
        assertEquals(listOf(false, true, false, false, false, true), with(snapshot) {
            listOf(hearMyVoice, voiceChanger, backgroundEffect, muteMic, muteSoundsForMe, censorBeep)
        })
        assertEquals("1.0.0-stand-in", snapshot.appVersion)
    }

    @Test
    fun commandsReachTheDesktopAndItsStateComesBack() = runBlocking<Unit> {
        link.connect()
        // execute reports that the command was sent. voiceFlow changes only once the desktop
        // echoes the new voice back.
        assertTrue(SetSelectedVoiceUseCase(repository).execute(repository.findVoice("robot")))
        link.await(repository.voiceFlow()) { it?.id == "robot" }
        // The Custom random mode lands on my-voice, which the server's own currentVoice confirms.
        SetRandomVoiceUseCase(repository).execute(RandomVoiceMode.Custom)
        link.await(repository.voiceFlow()) { it?.id == "my-voice" }
        assertEquals("my-voice", desktop.currentVoice)

        val sound = repository.findSound("applause")!!
        PlaySoundUseCase(repository).playSound(sound)
        link.awaitDesktop { "applause" in desktop.playing }
        // isPlaying returns to false once the sound has finished.
        link.await(sound.attributes.isPlaying) { !it }
        StopAllSoundsUseCase(repository)()
        link.awaitDesktop { desktop.playing.isEmpty() }

        // Each entry holds a toggle use case, the flow it changes and the server's name for that
        // switch.
        val switches = listOf<Triple<suspend () -> Boolean, StateFlow<Boolean>, String>>(
            Triple(ToggleHearMyVoiceUseCase(repository)::invoke, repository.observeHearMyVoice(), "hearMyVoice"),
            Triple(ToggleVoiceChangerUseCase(repository)::invoke, repository.observeVoiceChanger(), "voiceChanger"),
            Triple(ToggleBackgroundSoundUseCase(repository)::invoke, repository.observeBackgroundEffect(), "backgroundEffect"),
            Triple(ToggleMuteMicUseCase(repository)::invoke, repository.observeMuteMic(), "muteMic"),
            Triple(ToggleMuteSoundsForMeUseCase(repository)::invoke, repository.observeMuteSoundsForMe(), "muteSoundsForMe"),
        )
        for ((toggle, flow, name) in switches) {
            // Reads the value before toggling, waits for the flow to move off it, then checks that
            // the server holds the opposite. For example, false before means the server's switch
            // must be true.
            val before = flow.value
            assertTrue(toggle())
            link.await(flow) { it != before }
            assertEquals(!before, desktop.switches[name])
        }
        assertTrue(ShowPricesUseCase(repository)())
        link.awaitDesktop { "showPrices" in desktop.received }
    }

    @Test
    fun imagesAreFetchedOnceThenServedFromTheFileCache() {
        link.connect()
        // Image URIs point to files in the cache directory, so their bytes can be compared
        // directly.
        val voiceImage = File(repository.findVoice("robot")!!.images.transparentUri!!.path!!)
        val soundImage = File(repository.findSound("laugh")!!.images.defaultUri!!.path!!)
        assertEquals(StandInDesktop.png("#2196F3"), Base64.getEncoder().encodeToString(voiceImage.readBytes()))
        assertEquals(StandInDesktop.png("#9C27B0"), Base64.getEncoder().encodeToString(soundImage.readBytes()))
        val fetched = desktop.received.count { it == "getBitmap" }
        // Five voices and three sounds make eight getBitmap requests on the first connect.
        assertEquals(5 + 3, fetched)

        // After a close and a reconnect the same cached path comes back and no new getBitmap is
        // sent.
        runBlocking { repository.close() }
        link.await(repository.connectionStateFlow()) { it == ConnectionState.DISCONNECTED }
        link.connect()
        assertEquals(voiceImage.path, repository.findVoice("robot")!!.images.transparentUri!!.path)
        assertEquals(fetched, desktop.received.count { it == "getBitmap" })
    }

    @Test
    fun freeVoicesCountDownAndAskForTheNextRollUntilPro() {
        // A two-second roll brings the countdown to zero quickly. The app must then ask for the
        // remaining time again, at least twice in all, and get a positive count.
        desktop.freeVoicesRollSeconds = 2
        link.connect()
        link.await(repository.freeSecondsFlow()) { it == 0 }
        link.awaitDesktop { desktop.received.count { it == "getRotatoryVoicesRemainingTime" } >= 2 }
        link.await(repository.freeSecondsFlow()) { it != null && it > 0 }

        // Under Pro the countdown goes away (null) and every voice is enabled.
        desktop.switchToProForTests()
        link.await(repository.licenseTypeFlow()) { it == LicenseType.Pro }
        link.await(repository.freeSecondsFlow()) { it == null }
        link.await(repository.voicesListFlow()) { voices -> voices.all { it.attributes.isEnabled } }
    }

    @Test
    fun connectionStateFollowsConnectLossAndDisconnect() {
        // The state is DISCONNECTED before any connect.
        val state = GetStateUseCase(repository).state
        assertEquals(ConnectionState.DISCONNECTED, state.value)
        link.connect()
        link.await(state) { it == ConnectionState.CONNECTED }
        // The server closes each socket normally.
        desktop.connections.forEach { it.close() }
        link.await(state) { it == ConnectionState.DISCONNECTED }

        link.connect()
        link.await(state) { it == ConnectionState.CONNECTED }
        // A link dropped without a close frame is lost too, and connects again
        desktop.connections.forEach { it.closeConnection(1006, "dropped") }
        link.await(state) { it == ConnectionState.DISCONNECTED }
        link.connect()
        // Each of the three connects registers once, so there are three registerClient requests in
        // all.
        link.awaitDesktop { desktop.received.count { it == "registerClient" } == 3 }
        // Disconnecting also empties the voices list.
        assertTrue(runBlocking { DisconnectFromVMDesktopUseCase(repository).execute() })
        link.await(state) { it == ConnectionState.DISCONNECTED }
        assertEquals(emptyList<Any>(), repository.voicesListFlow().value)
    }

    @Test
    fun autoConnectsWhenEnabledAndAgainAfterALostConnection() {
        // On an emulator the app skips its subnet check, which a desktop on 127.0.0.1 can't pass.
        ShadowBuild.setFingerprint("generic")
        val app = link.app
        // Saves the rule's parameters so that auto-connect has a desktop to reach.
        val store = DesktopConnectionStore(PreferenceStoreImpl(app)).apply { save(link.params) }
        val params = ParametersStateViewModel(DesktopConnectionWrapper(store, PreferencesParametersDatasource(PreferenceStoreImpl(app))))
        val platform = PlatformModuleImpl(app)
        val network = NetworkInterfaceSource(app)
        val autoConnect = AutoConnectToDesktopUseCase(
            repository, DisconnectFromVMDesktopUseCase(repository), params, GetStateUseCase(repository),
            CheckWifiEnabledUseCase(network), GetReachableIpUseCase(network, DesktopViewModel(repository), PlatformViewModel(platform)),
            AppStateSource(platform),
        )
        autoConnect.enableAutoConnect()
        // Enabled in the background first, so that only coming to the foreground starts a connect.
        Thread.sleep(500)
        platform.setRatingFlag()
        // Here it is auto-connect, not the test, that connects and runs init. Its state then
        // settles back to EnabledIdle.
        link.await(repository.observeDataInitialized()) { it }
        link.await(autoConnect.autoConnectStateFlow) { it == AutoConnectState.EnabledIdle }

        // After the server closes the socket, auto-connect must register a second time and come
        // back to CONNECTED.
        desktop.connections.forEach { it.close() }
        link.awaitDesktop { desktop.received.count { it == "registerClient" } == 2 }
        link.await(repository.connectionStateFlow()) { it == ConnectionState.CONNECTED }
        link.await(autoConnect.autoConnectStateFlow) { it == AutoConnectState.EnabledIdle }
    }

    @Test
    fun theReachableAddressIsTheDesktopsOneOnALocalNetwork() {
        val local = object : NetworkSource {
            override fun getInterfaceAddresses() = setOf(InterfaceAddress("192.168.1.5", 24))
            override fun isWifiEnabled() = true
        }
        val reachable = GetReachableIpUseCase(local, DesktopViewModel(repository), PlatformViewModel(PlatformModuleImpl(link.app)))
        val desktopAddresses = setOf(InterfaceAddress("10.0.0.7", 24), InterfaceAddress("192.168.1.20", 24))
        assertEquals("192.168.1.20", reachable.getReachableIp(desktopAddresses).ipAddress)
        assertThrows(TestConnectionUseCaseException.NetworkMismatch::class.java) {
            reachable.getReachableIp(setOf(InterfaceAddress("10.0.0.7", 24)))
        }
    }

    @Test
    fun aRefusedClientFailsTheInit() {
        // The server refuses registration, so initProtocol fails with CannotRegisterClient.
        desktop.acceptsClients = false
        runBlocking { repository.connect(link.params) }
        assertThrows(DesktopDatasourceException.InitProtocolException.CannotRegisterClient::class.java) {
            runBlocking { repository.initProtocol(true) }
        }
    }

    @Test
    fun aReplyThatNeverComesFailsTheInitAfterItsTimeout() {
        // The server records requests but never replies. Init fails with FetchDataException once
        // its timeout runs out, and the server must have received only registerClient.
        desktop.answers = false
        runBlocking { repository.connect(link.params) }
        val error = assertThrows(DesktopDatasourceException.InitProtocolException.FetchDataException::class.java) {
            runBlocking { repository.initProtocol(true) }
        }
        assertTrue(error.message, desktop.received == listOf("registerClient"))
    }
}
