package net.syravan.controller.data.datasource.desktop.mock

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.license.VMAPILicenseType
import net.syravan.controller.data.model.sound.VMAPISound
import net.syravan.controller.data.model.soundboards.VMAPISoundboard
import net.syravan.controller.data.model.voice.VMAPIVoice
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

/**
 * Represent Mock data that reproduces desktop behaviour. Defaults values can be also set.
 *
 * @param connectWorksFine to set if its possible to connect mock desktop
 * @param licenseType provide the desktop license type
 * @param freeVoicesRollTimeSeconds seconds that the free voices (it's called roll) will be active
 * @param hearMyVoiceState listen own state voice
 * @param voiceChangerState voice changer state
 * @param backgroundEffectState background effects state
 * @param muteMicState mute mic state
 * @param muteSoundsForMeState mute the others sounds for yourself
 * @param currentSelectedVoice current selected voice
 * @param voices [VMAPIVoice]
 * @param voiceParameters [VMAPIVoiceParameters]
 * @param soundboards defines Soundboards.
 * @param sounds defines sounds.
 *
 * */
@Serializable
data class MockData(
    val connectWorksFine: Boolean = true,
    val licenseType: VMAPILicenseType = VMAPILicenseType.Pro,
    val freeVoicesRollTimeSeconds: Int? = 300,
    val hearMyVoiceState: Boolean = false,
    val voiceChangerState: Boolean = false,
    val backgroundEffectState: Boolean = false,
    val muteMicState: Boolean = false,
    val muteSoundsForMeState: Boolean = false,
    val currentSelectedVoice: String? = null,
    val voices: List<VMAPIVoice>? = null,
    val voiceParameters: VMAPIVoiceParameters? = null,
    val soundboards: List<VMAPISoundboard>? = null,
    val sounds: List<VMAPISound>? = null
)
