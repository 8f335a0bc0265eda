/*
 * Finds the sun.misc.Unsafe instance by reflecting over Unsafe's own declared fields. run exposes
 * that same lookup as a PrivilegedExceptionAction, so it can execute as a privileged action.
 */
package app.wire;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeHolder implements PrivilegedExceptionAction {
    // Returns the first static field of Unsafe that holds an Unsafe instance.
    public static final Unsafe getUnsafe() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object x = field.get(null);
            if (Unsafe.class.isInstance(x)) {
                return Unsafe.class.cast(x);
            }
        }
        // Returns null rather than throwing when no field holds an Unsafe. Reflection failures
        // from setAccessible or get propagate to the caller.
        return null;
    }

    @Override
    public final Object run()
            throws Exception {
        return getUnsafe();
    }
}
