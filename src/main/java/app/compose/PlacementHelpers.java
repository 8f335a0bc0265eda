/*
 * Helpers that build layout results for a measure scope. layoutWithDefaults delegates to the
 * scope's own layout with empty alignment lines, while createLayoutResult builds the result object
 * directly from its arguments.
 */
package app.compose;

import collections.ComposeEmpties;

import layout.LayoutResult;
import layout.LayoutResultImpl;
import layout.MeasureScope;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementHelpers {

    /**
     * map, flags and obj are ignored; alignment lines are always the empty set.
     */
    public static LayoutResult layoutWithDefaults(MeasureScope scope, int width, int height, Map map, Function1 block, int flags, Object obj) {
        return scope.layout(width, height, ComposeEmpties.EmptyAlignments, block);
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        // The int is converted with string concatenation, so ("w", 3, "px") gives "w3px".
        return prefix + value + suffix;
    }

    public static LayoutResult createLayoutResult(MeasureScope scope, int width, int height, Map alignmentLines, Function1 placementBlock) {
        Intrinsics.checkNotNullParameter(alignmentLines, "alignmentLines");
        Intrinsics.checkNotNullParameter(placementBlock, "placementBlock");
        // Unlike layoutWithDefaults, this bypasses scope.layout and passes the caller's alignment
        // lines and placement block straight into a new LayoutResultImpl.
        return new LayoutResultImpl(width, height, alignmentLines, scope, placementBlock);
    }
}
