/*
 * Holds one immutable view of the desktop state: audio toggles, the selected voice and its
 * parameters, voices, soundboards and sounds as lists and as id-keyed maps, the free-voice roll
 * timing, licence and user.
 */
package app.vmdata

import java.util.Date

data class DesktopDataSnapshot(
    val appVersion: String?,
    val hearMyVoice: Boolean,
    val voiceChanger: Boolean,
    val backgroundEffect: Boolean,
    val muteMic: Boolean,
    val muteSoundsForMe: Boolean,
    val censorBeep: Boolean,
    val selectedVoice: Voice?,
    val voicesList: List<Voice>,
    val soundboardsList: List<Soundboard>,
    val nextFreeVoicesRoll: Date?,
    val nextFreeVoicesRollSeconds: Int?,
    val license: LicenseType?,
    val userId: String?,
    val selectedVoiceParameters: Set<VoiceParameter>?,
    val dataInitialized: Boolean,
    val voicesMap: Map<String, Voice>,
    val soundboardsMap: Map<String, Soundboard>,
    val soundsMap: Map<String, SoundModel>,
) {
    /**
     * The printed name is VMDesktopDataSnapshot rather than the class name, and the output
     * includes userId and every list and map in full.
     */
    override fun toString(): String =
        "VMDesktopDataSnapshot(appVersion=$appVersion, hearMyVoice=$hearMyVoice, voiceChanger=$voiceChanger" +
            ", backgroundEffect=$backgroundEffect, muteMic=$muteMic, muteSoundsForMe=$muteSoundsForMe" +
            ", censorBeep=$censorBeep, selectedVoice=$selectedVoice, voicesList=$voicesList" +
            ", soundboardsList=$soundboardsList, nextFreeVoicesRoll=$nextFreeVoicesRoll" +
            ", nextFreeVoicesRollSeconds=$nextFreeVoicesRollSeconds, license=$license, userId=$userId" +
            ", selectedVoiceParameters=$selectedVoiceParameters, dataInitialized=$dataInitialized" +
            ", voicesMap=$voicesMap, soundboardsMap=$soundboardsMap, soundsMap=$soundsMap)"
}
