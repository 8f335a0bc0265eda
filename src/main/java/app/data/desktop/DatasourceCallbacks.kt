/*
 * Receives state pushed from the desktop datasource, one method per setting or list. In the
 * handlers shown, flag and toggle-setting handlers feed booleans into onBackgroundEffectUpdate,
 * onMuteMicUpdate, onVoiceChangerUpdate and onMuteSoundsForMeUpdate. Each call is skipped when no
 * listener is set.
 */
package app.data.desktop

import net.syravan.controller.data.model.license.VMAPILicenseType
import net.syravan.controller.data.model.soundboards.VMAPISoundboard
import net.syravan.controller.data.model.user.VMAPIUserId
import net.syravan.controller.data.model.voice.VMAPIVoice
import net.syravan.controller.data.model.voice.VMAPIVoiceParameters

/**
 * Callbacks through which the desktop datasource reports updates.
 */
interface DatasourceCallbacks {
    fun onMuteMicUpdate(value: Boolean)
    fun onBackgroundEffectUpdate(value: Boolean)

    fun onUserLicenseUpdate(data: VMAPILicenseType): Unit

    /**
     * voiceId is nullable, so implementers must accept null.
     */
    fun onCurrentVoiceUpdate(voiceId: String?): Unit

    fun onFreeVoicesRollUpdate(seconds: Int): Unit

    fun onVoicesListUpdate(data: List<VMAPIVoice>): Unit

    fun onMuteSoundsForMeUpdate(value: Boolean): Unit

    fun onUserIdUpdate(id: VMAPIUserId): Unit

    fun onVoiceChangerUpdate(value: Boolean): Unit

    fun onHearMyVoiceUpdate(value: Boolean): Unit

    fun onVoiceParametersUpdate(data: VMAPIVoiceParameters): Unit

    fun onCensorBeepUpdate(value: Boolean): Unit

    fun onSoundboardsListUpdate(data: List<VMAPISoundboard>): Unit
}
