package voice

import voices.VoiceItem as Preset

/**
 * Sorts the "clean" and "nofx" presets ahead of all others.
 */
class PresetPriorityComparator : Comparator<Preset> {
    override fun compare(o1: Preset, o2: Preset): Int {
        val isNotClean1 = o1.name != "clean" && o1.name != "nofx"
        val isNotClean2 = o2.name != "clean" && o2.name != "nofx"

        // False sorts before true, so the two clean names lead.
        return isNotClean1.compareTo(isNotClean2)
    }
}
