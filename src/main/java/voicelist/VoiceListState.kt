package voicelist

import voices.VoiceItem

/**
 * One section of the add-voice list: its voices, its category number (what the screen hands back
 * with a picked voice) and whether its header carries the PRO tag.
 */
data class VoiceListState(
    val voices: List<VoiceItem>,
    val category: Int,
    val categoryEnabled: Boolean,
)
