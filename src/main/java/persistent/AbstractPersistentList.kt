/*
 * Base class for persistent lists whose update methods return new lists. Bulk adds go through a
 * builder, membership checks rely on indexOf, and iteration starts from listIterator(0).
 */
package persistent

import immutable.ImmutableListType
import immutable.PersistentListType

public abstract class AbstractPersistentList<E> protected constructor() : AbstractList<E>(), PersistentListType<E> {
    /**
     * A builder collects all the additions and produces one new list rather than one list per
     * element.
     */
    override fun addAll(c: Collection<E>): PersistentListType<E> {
        val builder = builder()
        builder.addAll(c)
        return builder.build()
    }

    override fun remove(element: E): PersistentListType<E> {
        val index = indexOf(element)
        // Only the first match is removed, and when nothing matches the same instance is returned
        // unchanged.
        return if (index != -1) removeAt(index) else this
    }

    override fun removeAll(c: Collection<E>): PersistentListType<E> {
        return removeAll { element: E -> c.contains(element) }
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { contains(it) }
    }

    override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ImmutableListType.SubList(this, fromIndex, toIndex)
    }
}
