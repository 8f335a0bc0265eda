package app.common

import app.vmdata.SoundAttributes
import app.vmdata.SoundImages
import app.vmdata.SoundModel
import app.vmdata.SoundPlayBehavior
import app.vmdata.Soundboard
import app.vmdata.SoundboardAttributes
import app.vmdata.Voice
import app.vmdata.VoiceAttributes
import app.vmdata.VoiceImages
import app.vmdata.VoiceParameter
import kotlinx.coroutines.flow.MutableStateFlow
import net.syravan.controller.data.model.sound.VMAPISound
import net.syravan.controller.data.model.soundboards.VMAPISoundboard
import net.syravan.controller.data.model.voice.VMAPIVoice
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

// Maps the desktop's wire models to the app's models. Images start without URIs; the repository
// fills them in from the bitmap cache.

fun VMAPIVoice.toVoice(): Voice = Voice(
    id = id,
    friendlyName = friendlyName,
    images = VoiceImages(defaultChecksum = bitmapChecksum, transparentChecksum = bitmapChecksum),
    attributes = VoiceAttributes(enabled, isNew, isCustom, favorited, isPurchased)
)

fun VMAPISound.toSoundModel(): SoundModel = SoundModel(
    id = id,
    name = name,
    attributes = SoundAttributes(isCustom, enabled, MutableStateFlow(false), showProLogo),
    // 0 stands for no mode, else the mode's ordinal plus one (see SoundPlaybackMode)
    playBehavior = SoundPlayBehavior(playbackMode.ordinal + 1, loop, muteOtherSounds, muteVoice, stopOtherSounds),
    images = SoundImages(defaultChecksum = bitmapChecksum)
)

fun VMAPISoundboard.toSoundboard(sounds: List<SoundModel>): Soundboard =
    Soundboard(id, name, SoundboardAttributes(isCustom, enabled, showProLogo), sounds)

fun VMAPIVoiceParameters.toVoiceParameters(): Set<VoiceParameter> =
    parameters.orEmpty().values.map { VoiceParameter(it.name, MutableStateFlow(it.value)) }.toSet()
