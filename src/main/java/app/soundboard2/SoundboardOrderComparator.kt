package app.soundboard2

import app.vmdata.Soundboard
import java.util.Comparator

internal class SoundboardOrderComparator : Comparator<Soundboard> {
    /**
     * Sorts boards that don't require Pro first (the attributes hold no order value); equal
     * flags return 0, so a stable sort keeps the desktop's order within each group.
     */
    override fun compare(first: Soundboard, second: Soundboard): Int =
        compareValues(first.attributes.requiresPro, second.attributes.requiresPro)
}
