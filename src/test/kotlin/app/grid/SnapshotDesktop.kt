/*
 * Gives the grid repository in-memory desktop data: licence, voices and soundboards each live in a
 * MutableStateFlow that the overrides return directly. Assigning to one of these flows notifies
 * the flow's observers. The same assignment also changes what the next getDataSnapshot builds.
 * Every DesktopDatasource member not overridden here is delegated to a dynamic proxy that throws
 * UnsupportedOperationException naming the method.
 */
package app.grid

import app.desktop.repository.DesktopDatasource
import app.vmdata.DesktopDataSnapshot
import app.vmdata.LicenseType
import app.vmdata.SoundAttributes
import app.vmdata.SoundImages
import app.vmdata.SoundModel
import app.vmdata.SoundPlayBehavior
import app.vmdata.Soundboard
import app.vmdata.SoundboardAttributes
import app.vmdata.Voice
import app.vmdata.VoiceAttributes
import app.vmdata.VoiceImages
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each call on the proxy throws with the method's name, so a call from the grid code that
 * SnapshotDesktop does not override fails at once and says which one.
 */
private val unused = Proxy.newProxyInstance(DesktopDatasource::class.java.classLoader, arrayOf(DesktopDatasource::class.java)) { _, m, _ ->
    throw UnsupportedOperationException(m.name)
} as DesktopDatasource

/** The desktop side the grid repository reads: a data snapshot and the flows that trigger a sync. */
class SnapshotDesktop(license: LicenseType, voiceIds: List<String> = listOf("v1", "v2"), soundIds: List<String> = listOf("s1")) :
    DesktopDatasource by unused {
    val license = MutableStateFlow<LicenseType?>(license)
    /**
     * The first two constructor arguments of each voice are both its id.
     */
    val voices = MutableStateFlow(voiceIds.map { Voice(it, it, VoiceImages(), VoiceAttributes(true, false, false, false, false)) })
    /**
     * A single soundboard, sb1, whose sounds are built from soundIds.
     */
    val soundboards = MutableStateFlow(listOf(Soundboard("sb1", "sb1", SoundboardAttributes(), soundIds.map { sound(it) })))

    override suspend fun getDataSnapshot(): DesktopDataSnapshot {
        // The !! requires every soundboard's sounds to be non-null; an empty list passes.
        val sounds = soundboards.value.flatMap { it.sounds!! }
        // Built from the flows' current values, with lookup maps of voices, soundboards and sounds
        // keyed by id.
        return DesktopDataSnapshot(null, false, false, false, false, false, false, null, voices.value, soundboards.value, null, null,
            license.value, null, null, true, voices.value.associateBy { it.id }, soundboards.value.associateBy { it.id }, sounds.associateBy { it.id })
    }
    /**
     * A new flow that is already true, so waiting for initialization ends at once.
     */
    override fun observeDataInitialized() = MutableStateFlow(true)
    override fun licenseTypeFlow() = license
    override fun soundboardFlow() = soundboards
    override fun voicesListFlow() = voices

    private fun sound(id: String) = SoundModel(id, id, SoundAttributes(false, true, MutableStateFlow(false), false), SoundPlayBehavior(0, false, false, false, false), SoundImages())
}
