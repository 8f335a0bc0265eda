/*
 * Gathers unrelated static helpers. findRoot climbs parents and then a coordinator chain, and
 * getRootBounds builds on it. applyDimensionConstraints writes fixed positions and sizes for one
 * widget into a solver. Four getters lazily create shared executor singletons with double-checked
 * locking on the executor's class. The rest join, hex-encode, pack and test values, build sets,
 * copy into buffers and fill byte arrays from a string source; getCachedValue and writeToBuffer
 * rethrow any failure unchanged through sneakyThrow.
 */
package app.layout;

import app.wire.j4_2;

import ae.x_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.platform.z_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.o0_2;

import c1.u0_2;

import c3.j_2;

import g2.m_2;

import g8.b0_2;

import hd.o_2;
import hd.u_2;

import i2.s_2;

import io.ktor.utils.io.core.InsufficientSpaceException;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import k3.f_2;
import k3.g_2;

import functions.l_2;

import r1.d_2;

import s1.k0_2;
import s1.n_2;
import s1.q_2;

import td.i_2;
import td.k_2;
import td.t_2;

import y4.h_2;

import z.e_2;

public class LayoutUtils {

    /**
     * Drawable container attributes.
     */
    public static final int[] animatorAttrs = {
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
    };
    /**
     * Attributes of an item: its id and drawable.
     */
    public static final int[] itemAttrs = {
            android.R.attr.id,  // 0
            android.R.attr.drawable  // 1
    };
    /**
     * Attributes of a transition between two item ids.
     */
    public static final int[] transitionAttrs = {
            android.R.attr.drawable,  // 0
            android.R.attr.toId,  // 1
            android.R.attr.fromId,  // 2
            android.R.attr.reversible  // 3
    };
    public static boolean[] visibilityFlags = new boolean[3];

    /**
     * Returns the bounds of this node within its parent, or a rectangle of its own size at the
     * origin if it has no parent.
     */
    public static final d_2 getNodeBounds(m_2 node) {
        le.m_2.f(node, "<this>");
        s_2 coordinates = ((s_2) node);
        m_2 parent = coordinates.z();
        if (parent != null) {
            // With a parent, the bounds come from the parent's f0, given this node and true.
            return ((s_2) parent).f0(node, true);
        } else {
            // The size long carries the width in its upper 32 bits, which the shift extracts; for
            // example 0x0000006400000032 gives a width of 100.
            long size = coordinates.x;
            float width = (int) (size >> 32);
            float height = j_2.b(size);
            return new d_2(0, 0, width, height);
        }
    }

    /**
     * Fixes the position and size of a widget on each axis where the widget's dimension
     * behaviour is 4 and the container's is not 2.
     *
     * @param container the parent container
     * @param system    the solver the values are written to
     * @param widget    the widget to measure
     */
    public static void applyDimensionConstraints(g_2 container,
                                                 h3.d_2 system,
                                                 f_2 widget) {
        // Both markers are reset first, so an axis that is not fixed below is left at -1 rather
        // than keeping an earlier value.
        widget.p = -1;
        widget.q = -1;
        if (container.Q[0] != 2) {
            if (widget.Q[0] == 4) {
                // Example: F.g 8, container.p() 200 and H.g 12 give left 8 and right 188, so S
                // becomes 180 unless Z is larger.
                int left = widget.F.g;
                int right = container.p() - widget.H.g;

                k3.d_2 match = widget.F;
                // Each anchor gets its solver variable from system.l before system.e writes to it,
                // because e reads the variable stored in the anchor's i.
                match.i = system.l(match);

                k3.d_2 variableSize = widget.H;
                variableSize.i = system.l(variableSize);

                system.e(widget.F.i, left);
                system.e(widget.H.i, right);
                // p becomes 2 only for a horizontal axis fixed here, and W records the left
                // position.
                widget.p = 2;
                widget.W = left;

                int grid = right - left;
                widget.S = grid;

                // The size is raised to Z, so a span narrower than that value never shrinks the
                // widget below it.
                int engine = widget.Z;
                if (grid < engine) {
                    widget.S = engine;
                }
            }
        }

        if (container.Q[1] != 2) {
            if (widget.Q[1] == 4) {
                int left = widget.G.g;
                int right = container.l() - widget.I.g;

                k3.d_2 match = widget.G;
                match.i = system.l(match);

                k3.d_2 variableSize = widget.I;
                variableSize.i = system.l(variableSize);

                system.e(widget.G.i, left);
                system.e(widget.I.i, right);
                // On the vertical axis, the J anchor is also pinned at left plus Y when Y is
                // positive or e0 equals 8.
                if (widget.Y > 0 || widget.e0 == 8) {
                    k3.d_2 anchor = widget.J;
                    anchor.i = system.l(anchor);
                    system.e(widget.J.i, left + widget.Y);
                }
                widget.q = 2;
                widget.X = left;

                int grid = right - left;
                widget.T = grid;

                int engine = widget.a0;
                if (grid < engine) {
                    widget.T = engine;
                }
            }
        }
    }

    /**
     * Resolves the HiltViewModelFactory for view models scoped to the given back stack entry,
     * using the activity found through the current context.
     *
     * @param owner    the owner; only a back stack entry gets a factory
     * @param composer the current composer
     * @return the factory, or `null` if the owner is not a back stack entry
     */
    public static final m0_2.b_2 createHiltViewModelFactory(
            o0_2 owner, c1.g_2 composer) {
        m0_2.b_2 hiltViewModelFactory;
        // This call and composer.H() below bracket the whole body, so both branches must reach H
        // before returning.
        composer.f(1770922558);
        final boolean isBackStackEntry = owner instanceof h_2;
        if (isBackStackEntry) {
            Context context = (Context) composer.n(z_2.b_4);
            h_2 entry = (h_2) owner;
            le.m_2.f(context, "context");

            // Walks down the base-context chain until an Activity appears. A context that is not a
            // ContextWrapper ends the walk with an exception, and because Activity is itself a
            // ContextWrapper, that check has to come first.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    throw new IllegalStateException("Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry " + "but instead found: " + context);
                }

                if (context instanceof Activity) {
                    // The factory is built from the activity, the entry, entry.x and entry.t().
                    hiltViewModelFactory = mc.c_2.c((Activity) context, entry, entry.x, entry.t());
                    break;
                }

                Context baseContext = ((ContextWrapper) context).getBaseContext();
                le.m_2.e(baseContext, "ctx.baseContext");
                context = baseContext;
            }

        } else {
            hiltViewModelFactory = null;
        }

        composer.H();
        return hiltViewModelFactory;
    }

    public static Executor getImmediateExecutor() {
        z.a_2 executor;
        // The lock is taken only when the field is still null, and the check is repeated inside
        // it, so threads racing past the first check still create a single instance.
        if (z.a_2.w != null) {
            executor = z.a_2.w;
        } else {
            synchronized (z.a_2.class) {
                if (z.a_2.w == null) {
                    z.a_2.w = new z.a_2(0);
                }
            }
            executor = z.a_2.w;
        }
        return executor;
    }

    // Each child is drawn below the previous one; the canvas is moved back afterwards.
    public static void drawChildren(o2.d_2 text,
                                    q_2 canvas,
                                    n_2 brush,
                                    k0_2 shadow,
                                    z2.f_2 decoration) {
        List children = text.h;
        int size = children.size();
        float height = 0.0F;

        for (int i = 0; i < size; ++i) {
            o2.g_2 child = (o2.g_2) children.get(i);
            child.a.w(canvas, brush, shadow, decoration);
            // The canvas moves down by each child's height after the child draws. With heights 10
            // and 15 it moves 10, then 15, then back by 25.
            canvas.c(0.0F, child.a.b());
            height += child.a.b();
        }
        canvas.c(0.0F, -height);
    }

    // Joins the elements with "," and no prefix or postfix.
    public static String joinToString(List list) {
        le.m_2.f(list, "<this>");
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            if (i > 0) {
                builder.append(",");
            }
            // A null element goes through the CharSequence overload, which StringBuilder appends
            // as "null"; for example a, null, 'c', 3 gives "a,null,c,3".
            if (element == null || element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append(String.valueOf(element));
            }
        }
        return builder.toString();
    }

    public static final m_2 findRoot(m_2 node) {
        le.m_2.f(node, "<this>");
        // The node itself is the answer when it has no parent.
        m_2 root = node;
        m_2 parent = node.z();
        while (parent != null) {
            root = parent;
            parent = parent.z();
        }

        s_2 coordinator;
        if (root instanceof s_2) {
            coordinator = (s_2) root;
        } else {
            coordinator = null;
        }

        // A root that is not an s_2 is returned as it is, without following any chain.
        if (coordinator == null) {
            return root;
        }

        // Follow the coordinator chain to its last element.
        s_2 next = coordinator.A;
        while (next != null) {
            coordinator = next;
            next = coordinator.A;
        }
        return coordinator;
    }

    // Takes a ready value, or starts the generator and blocks until one arrives.
    public static final String getCachedValue() {
        try {
            String value = (String) u_2.b.z();
            if (value == null) {
                u_2.c.start();
                o_2 initGenerator = new o_2(null);

                value = (String) ve.g_2.o(initGenerator);
            }
            return value;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through sneakyThrow unchanged, so callers see
            // the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    public static final byte[] generateRandomBytes(int size) {
        char[] hexDigits = hd.q_2.a;
        i_2 dst = t_2.a(0);
        k_2 packet;
        try {
            // Whole strings are appended until dst reaches at least size, so dst can hold more
            // than size before b0_2.u receives the packet and size.
            while (dst.Z() < size) {
                b0_2.z(dst, getCachedValue());
            }
            packet = dst.X();
        } catch (Throwable error) {
            // dst is closed here only when building fails, and the error is then rethrown.
            dst.close();
            throw error;
        }

        return b0_2.u(packet, size);
    }

    public static final u0_2 getMonotonicFrameClock(ce.g_2 context) {
        le.m_2.f(context, "<this>");
        int companionValue = u0_2.b;
        // The clock is looked up by the key u0_2.a_2.a; a context without one fails fast instead
        // of returning null.
        u0_2 clock = context.get(u0_2.a_2.a);
        if (clock == null) {
            throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.".toString());
        }

        return clock;
    }

    public static final String toHexString(byte[] bytes) {
        char[] digits = hd.q_2.a;
        le.m_2.f(bytes, "bytes");

        // Each byte becomes two characters, so an empty array gives an empty string.
        char[] map = new char[bytes.length * 2];

        int i = 0;

        for (byte b : bytes) {
            // The mask keeps bytes of 0x80 and above from indexing negatively; byte -96 becomes
            // 160, giving indices 10 and 0.
            int value = b & 0xFF;

            map[i++] = digits[value >> 4];
            map[i++] = digits[value & 0x0F];
        }

        return new String(map);
    }

    public static Executor getThreadPoolExecutor() {
        z.c_2 executor;
        if (z.c_2.w != null) {
            executor = z.c_2.w;
        } else {
            synchronized (z.c_2.class) {
                if (z.c_2.w == null) {
                    z.c_2.w = new z.c_2();
                }
            }
            executor = z.c_2.w;
        }
        return executor;
    }

    public static Executor getSerialExecutor() {
        z.d_2 executor;
        if (z.d_2.w != null) {
            executor = z.d_2.w;
        } else {
            synchronized (z.d_2.class) {
                if (z.d_2.w == null) {
                    z.d_2.w = new z.d_2();
                }
            }
            executor = z.d_2.w;
        }
        return executor;
    }

    public static ScheduledExecutorService getMainScheduledExecutor() {
        z.b_2 executor;
        if (e_2.a != null) {
            executor = e_2.a;
        } else {
            synchronized (e_2.class) {
                if (e_2.a == null) {
                    // Unlike the other three, this instance lives in e_2.a and wraps a Handler
                    // bound to the main Looper.
                    e_2.a = new z.b_2(new Handler(Looper.getMainLooper()));
                }
            }
            executor = e_2.a;
        }
        return executor;
    }

    public static final long readLongProperty(m_2 node) {
        le.m_2.f(node, "<this>");
        r1.c_2.a_2 companion = r1.c_2.b;
        return node.O(r1.c_2.c);
    }

    public static final Set createSetOf(Object... elements) {
        Set set;
        // With no arguments the shared x_2.a set is returned, and one argument gives an immutable
        // singleton. More arguments fill a LinkedHashSet sized by j4_2.l, which keeps first-seen
        // order and drops duplicates, so "a", "b", "a" gives {a, b}.
        if (elements.length > 0) {
            switch (elements.length) {
                case 0:
                    set = x_2.a;
                    break;
                case 1:
                    set = toSingletonSet(elements[0]);
                    break;
                default:
                    set = new LinkedHashSet<>(j4_2.l(elements.length));
                    for (int i = 0; i < elements.length; i++) {
                        set.add(elements[i]);
                    }
            }
        } else {
            set = x_2.a;
        }

        return set;
    }

    public static final void writeToBuffer(td.e_2 buffer, ByteBuffer byteBuffer) {
        try {
            le.m_2.f(buffer, "<this>");
            le.m_2.f(byteBuffer, "source");
            // All of the source's remaining bytes must fit, or nothing is copied. Free space is
            // srcOffset.a minus srcOffset.c, so with a = 64, c = 60 and 10 bytes remaining, 4 < 10
            // and the exception is thrown.
            int minSize = byteBuffer.remaining();
            ByteBuffer dstSize = buffer.a;
            td.g_2 srcOffset = buffer.w_3;
            int dstOffset = srcOffset.c;
            int length = srcOffset.a - dstOffset;
            if (length < minSize) {
                throw new InsufficientSpaceException("buffer content", minSize, length);
            } else {
                // After copying at dstOffset, buffer.a(minSize) is called with the number of bytes
                // copied.
                b0_2.i(byteBuffer, dstSize, dstOffset);
                buffer.a(minSize);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The mask keeps a negative int2 from sign-extending over int1; for example (1, -1) gives
     * 0x00000001FFFFFFFF.
     */
    public static final long packIntPair(int int1, int int2) {
        // Pack two ints into upper and lower side of a single long.
        return (int2 & 4294967295L) | ((long) int1 << 32);
    }

    public static final d_2 getRootBounds(m_2 node) {
        le.m_2.f(node, "<this>");
        m_2 root = findRoot(node);
        // Bounds are computed by e.b_2.a from the root found by findRoot and this node, with false
        // and 2 passed through.
        return e.b_2.a(root, node, false, 2, null);
    }

    public static final int truncateNegated(float value) {
        // Rounds away from zero and then negates, so 2.3 gives -3 and -2.3 gives 3. The int cast
        // saturates for huge values and turns NaN into 0.
        return -(int) (float) (value >= 0.0F ? Math.ceil(value) : Math.floor(value));
    }

    public static final boolean hasFlag(int bitfield, int flag) {
        // True only when every bit of flag is set, so a flag of 0 always matches. With bitfield
        // 0b110, flag 0b010 passes and 0b011 fails.
        return (bitfield & flag) == flag;
    }

    public static final Set toSingletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        le.m_2.e(singleton, "singleton(element)");
        return singleton;
    }

    public static final long packSizeOffset(long long1) {
        // The upper 32 bits, taken as an int, and j_2.b of the same long are passed to
        // androidx.activity.k_2.c.
        return androidx.activity.k_2.c((int) (long1 >> 32), j_2.b(long1));
    }

    public static final Object withMonotonicFrameClock(l_2 function1, ce.d_2 continuation1) {
        // Throws IllegalStateException through getMonotonicFrameClock when the continuation's
        // context lacks a clock, before anything is delegated to U.
        u0_2 clock = getMonotonicFrameClock(continuation1.a());
        return clock.U(function1, continuation1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this never returns. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
