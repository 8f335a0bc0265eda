/*
 * Wraps one VoiceItemsRow in a holder with a read-only item property.
 */
package voice

import voicelist.VoiceItemsRow

class VoiceItemHolder(val item: VoiceItemsRow)
