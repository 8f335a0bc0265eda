/*
 * Answers intrinsic-size queries for a LayoutModifier by calling its w0 with three things: a
 * LayoutScope built from the given scope and its layout direction, a MinMaxWrapper around the
 * measurable, and a packed constraints value built from the single size the caller supplied. The
 * four query methods share that path. The min and max variants differ only in the wrapper's second
 * flag, and the width and height variants differ in the wrapper's third flag and in which argument
 * slot of StateFactory.b receives the size. Width queries read b() of the returned result and
 * height queries read c(). Two small helpers for string building and null-flag checks sit
 * alongside.
 */
package app.compose;

import c1.StateFactory;

import g2.IntrinsicMeasurable;
import g2.IntrinsicMeasureScope;
import g2.LayoutModifier;
import g2.LayoutScope;
import g2.MinMaxWrapper;

import le.Intrinsics;

public final class IntrinsicMeasures
{
    /**
     * Passes the height as the first argument of StateFactory.b, and the wrapper flags 2 and 2 are
     * what separate this query from maxIntrinsicWidth, which uses 1 and 2.
     */
    public static int minIntrinsicWidth(LayoutModifier LayoutModifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        Intrinsics.f(scope, "<this>");
        Intrinsics.f(measurable, "measurable");
        Intrinsics.f(LayoutModifier, "modifier");
        MinMaxWrapper measurable2 = new MinMaxWrapper(measurable, 2, 2);
        long constraints = StateFactory.b(height, 0, 13);
        return LayoutModifier.w0(new LayoutScope(scope, scope.getLayoutDirection()), measurable2, constraints).b();
    }
    
    /**
     * Mirrors minIntrinsicWidth with the size moved to the second argument of StateFactory.b and
     * the wrapper's third flag set to 1, so changing a flag here changes which intrinsic is
     * answered.
     */
    public static int minIntrinsicHeight(LayoutModifier LayoutModifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        Intrinsics.f(scope, "<this>");
        Intrinsics.f(measurable, "measurable");
        Intrinsics.f(LayoutModifier, "modifier");
        MinMaxWrapper measurable2 = new MinMaxWrapper(measurable, 2, 1);
        long constraints = StateFactory.b(0, width, 7);
        return LayoutModifier.w0(new LayoutScope(scope, scope.getLayoutDirection()), measurable2, constraints).c();
    }

    public static int maxIntrinsicWidth(LayoutModifier LayoutModifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        Intrinsics.f(scope, "<this>");
        Intrinsics.f(measurable, "measurable");
        Intrinsics.f(LayoutModifier, "modifier");
        MinMaxWrapper measurable2 = new MinMaxWrapper(measurable, 1, 2);
        long constraints = StateFactory.b(height, 0, 13);
        return LayoutModifier.w0(new LayoutScope(scope, scope.getLayoutDirection()), measurable2, constraints).b();
    }

    public static int maxIntrinsicHeight(LayoutModifier LayoutModifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        Intrinsics.f(scope, "<this>");
        Intrinsics.f(measurable, "measurable");
        Intrinsics.f(LayoutModifier, "modifier");
        MinMaxWrapper measurable2 = new MinMaxWrapper(measurable, 1, 1);
        long constraints = StateFactory.b(0, width, 7);
        return LayoutModifier.w0(new LayoutScope(scope, scope.getLayoutDirection()), measurable2, constraints).c();
    }
    
    /**
     * Returns the builder rather than a String so a caller can keep appending before calling
     * toString.
     */
    public static StringBuilder appendTriple(String A, int B, String C) {
        StringBuilder append = new StringBuilder().append(A).append(B).append(C);
        return append;
    }
    
    // A zero flag means the named parameter was null.
    public static void requireNonNull(int present, String msg) { 
        // Any nonzero flag passes silently, and only zero raises the NullPointerException built
        // from the message.
        if (present == 0) {
            NullPointerException exc = new NullPointerException(Intrinsics.i(msg));
            Intrinsics.k(exc, Intrinsics.class.getName());
            throw exc;
        }
    }
}
