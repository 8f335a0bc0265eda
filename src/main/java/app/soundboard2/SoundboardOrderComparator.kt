package app.soundboard2

import app.vmdata.Soundboard
import java.util.Comparator

internal class SoundboardOrderComparator<T> : Comparator<Soundboard> {
    /**
     * Sorts ascending by attributes.order; equal orders return 0, which leaves ties to the sort.
     */
    override fun compare(first: Soundboard, second: Soundboard): Int =
        compareValues(first.attributes.order, second.attributes.order)
}
