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
    /**
     * The shown handlers call these through a nullable callback, so updates made while none is set
     * are lost.
     */
    fun setSoundFlag(v: Boolean)
    fun setFlag(v: Boolean)

    fun setLicense(license: VMAPILicenseType): Unit

    fun setMessage(text: String): Unit

    fun setIndex(value: Int): Unit

    fun setVoices(voices: List<VMAPIVoice>): Unit

    fun setFlagT(value: Boolean): Unit

    fun setUserId(userId: VMAPIUserId): Unit

    /**
     * This has no false default, because its handler throws on a missing value.
     */
    fun setFlagA(value: Boolean): Unit

    fun setFlagC(value: Boolean): Unit

    fun setVoiceParameters(params: VMAPIVoiceParameters): Unit

    fun setFlagQ(value: Boolean): Unit

    fun setSoundboards(soundboards: List<VMAPISoundboard>): Unit
}
