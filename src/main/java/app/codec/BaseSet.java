/*
 * Gives sets built on s8_2 value-based equality: another Set is equal when it has the same size
 * and this set contains all of its elements, and the hash comes from a8.u0_2.r.
 */
package app.codec;

import java.util.Set;

import app.codec.s8_2;
import app.codec.v8_2;

public abstract class BaseSet extends s8_2 implements Set {
    public transient v8_2 view;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj != this) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                // A NullPointerException or ClassCastException from size or containsAll counts as
                // "not equal" and does not propagate.
                try {
                    if (size() == set.size() && containsAll(set)) {
                        z = true;
                        return z;
                    }
                } catch (NullPointerException | ClassCastException ignored) {
                }
            }
            z = false;
            return z;
        }
        z = true;
        return z;
    }

    @Override
    public final int hashCode() {
        return a8.u0_2.r(this);
    }
}
