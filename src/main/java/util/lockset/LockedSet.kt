/*
 * Mutable set that keeps its elements as keys of an OrderedMap and shares its LockGuard with that
 * map. add, hashCode, equals and toString hold the lock for their whole body; the other members
 * call the map or each other without taking it here. Bulk operations reuse the single-element
 * ones: addAll calls add, removeAll calls remove, and retainAll removes through the iterator.
 */
package util.lockset

import sync.LockGuard

// Set view over an OrderedMap whose values are all Unit, guarded by a shared lock.
class LockedSet<Key : Any> : MutableSet<Key> {

    private val lock = LockGuard()
    private val map = OrderedMap<Key, Unit>(lock = lock)

    override fun iterator(): MutableIterator<Key> {
        return object : MutableIterator<Key> {
            /**
             * remove goes through the entry iterator, so the key is dropped from the map itself.
             */
            val entries: MapEntryIterator<Key, Unit> = MapEntryIterator<Key, Unit>(map)

            override fun hasNext(): Boolean {
                return entries.hasNext()
            }

            override fun next(): Key {
                return entries.next().key
            }

            override fun remove() {
                entries.remove()
            }

        }
    }

    override fun add(element: Key): Boolean {
        try {
            lock.lock()
            // Read before the put: true means the key was absent, so adding a duplicate returns
            // false.
            val present = !map.containsKey(k = element)
            map.put(k = element, v = Unit)
            return present
        } finally {
            lock.unlock()
        }
    }

    override fun addAll(elements: Collection<Key>): Boolean {
        var any = false
        for (item in elements) {
            // add runs for every item, even after an earlier one succeeded. For [a, a] on an empty
            // set, the first add gives true, the second false, and the result is true.
            if (add(element = item) || any) {
                any = true
            }
        }
        return any
    }

    override fun contains(element: Key): Boolean {
        return map.containsKey(k = element)
    }

    override fun containsAll(elements: Collection<Key>): Boolean {
        var all = true
        // An empty collection skips the loop, and the method returns true.
        if (elements.isNotEmpty()) {
            for (item in elements) {
                if (!map.containsKey(k = item)) {
                    all = false
                    break
                }
            }
        }
        return all
    }

    override fun hashCode(): Int {
        try {
            lock.lock()
            var code = 0
            val i = iterator()
            while (i.hasNext()) {
                val item = i.next()
                // Sums the element hashes, so the result does not depend on iteration order.
                code += item.hashCode()
            }
            return code
        } finally {
            lock.unlock()
        }
    }


    override fun remove(element: Key): Boolean {
        // True only when remove returns Unit, the value that every present key holds.
        return map.remove(k = element) == Unit
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun clear() {
        map.clear()
    }

    // Removes every element of the collection that is present.
    override fun removeAll(elements: Collection<Key>): Boolean {
        // True when at least one element was removed; an empty collection returns false.
        var all = false
        if (elements.isNotEmpty()) {
            for (element in elements) {
                if (remove(element = element)) {
                    all = true
                }
            }
        }
        return all
    }

    override fun retainAll(elements: Collection<Key>): Boolean {
        var retained = false
        val all = iterator()
        while (all.hasNext()) {
            val item = all.next()
            // Example: for the set [a, b, c] and elements [b], a and c are removed and the method
            // returns true.
            if (!elements.contains(element = item)) {
                all.remove()
                retained = true
            }
        }
        return retained
    }

    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        try {
            lock.lock()
            if (other is Set<*>) {
                // Sizes are compared first; when they are equal, finding every key in the other
                // set proves equality, because a set holds no duplicates.
                if (other.size == size) {
                    val i = MapEntryIterator(map = map)
                    while (i.hasNext()) {
                        val item = i.next()
                        if (!(other as Set<Any?>).contains(item.key)) {
                            return false
                        }
                    }
                    return true
                }
            }
            return false
        } finally {
            lock.unlock()
        }
    }

    override val size: Int
        get() = map.size


    override fun toString(): String {
        try {
            lock.lock()
            val builder = StringBuilder()
            builder.append("[")
            var i = 0
            for (item in this) {
                builder.append(item.toString())
                // A separator goes after each item except the last, found by comparing the index
                // with size - 1; an empty set prints [].
                if (i != size - 1) {
                    builder.append(", ")
                }
                i++
            }
            builder.append("]")
            return builder.toString()
        } finally {
            lock.unlock()
        }
    }
}
