package voicelist

import voices.VoiceItem

/**
 * One row of the add-voice list: the voices drawn side by side.
 */
typealias VoiceItemsRow = List<VoiceItem>
