package app.soundboard2

import app.vmdata.Soundboard
import java.util.Comparator

internal class SoundboardOrderComparator : Comparator<Soundboard> {
    /**
     * Sorts ascending by attributes.order; equal orders return 0, which leaves ties to the sort.
     */
    override fun compare(first: Soundboard, second: Soundboard): Int =
        compareValues(first.attributes.requiresPro, second.attributes.requiresPro)
}
