/*
 * Steps over a backing array using the shared index and size, and throws NoSuchElementException
 * past either end.
 */
package persistent

public class ArrayListIterator<T>(private val items: Array<T>, index: Int, size: Int) :
    PersistentListIterator<T>(index, size) {
    override fun next(): T {
        if (hasNext()) return items[index++]
        throw NoSuchElementException()
    }

    override fun previous(): T {
        if (hasPrevious()) return items[--index]
        throw NoSuchElementException()
    }
}
