/*
 * Static helpers for Compose-style UI code, plus a few unrelated conversions. There are modifier
 * builders for padding and global-position callbacks, start/end padding resolved by layout
 * direction, bitmap creation, a text composable, method dispatch on script objects, and small
 * list, array and equality utilities. Several methods take an int mask in which each set bit
 * replaces one parameter with a default before the work is done. The mask-taking padding variants
 * resolve their masks and then delegate to the plain padding builders. The only shared state is
 * the two static fields.
 */
package app.compose;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.compose.ui.platform.h1_2;

import layout.OnGloballyPositionedModifier;

import common.Preconditions;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import arrays.ArrayHelpers;

import bytes.ByteBufferReader;
import bytes.Reader;

import padding.PaddingModifier;
import padding.PaddingValues;
import padding.PaddingValuesImpl;
import padding.PaddingValuesModifier;

import graphics.AndroidBitmap;
import graphics.BitmapApi26;
import graphics.ImageBitmap;
import graphics.NativeBitmaps;
import graphics.TextStyle;

import cache.Cache;

import colorspace.ColorSpace;
import colorspace.ColorSpaces;

import entries.SourceEntry;

import items.Item;

import nodes.AllNode;
import nodes.AnyNode;
import nodes.Node;

import runtime.Composer;

import script.Identifier;
import script.JsFunction;
import script.JsObject;
import script.JsValue;
import script.Persistable;
import script.PlainWrapper;
import script.ScriptContext;
import script.SerializableWrapper;
import script.Validators;

import ui.Modifier;

import unit.LayoutDirection;

import material.ColorContext;
import material.ContentColors;
import material.TextComposables;
import material.TextStyleHolder;
import material.TextStyleLocals;

public final class ComposeExtensions {
    /**
     * Public, mutable and static, so any caller can read or replace it; nothing in this class
     * assigns it.
     */
    public static Thread thread;
    /**
     * Created once when the class loads and shared by every user of this class.
     */
    public static final Cache defaultCache = new Cache();

    /**
     * Wraps the whole array in a ByteBuffer, which shares the array rather than copying it, so
     * later writes to content are visible through the returned reader.
     */
    public static final Reader wrapBytes(byte[] content) {
        Intrinsics.checkNotNullParameter(content, "content");
        int length = content.length;
        Object empty = ByteBufferReader.empty;
        ByteBuffer wrap = ByteBuffer.wrap(content, 0, length);
        Intrinsics.checkNotNullExpressionValue(wrap, "wrap(content, offset, length)");
        return new ByteBufferReader(wrap);
    }

    // Each set bit in defaults makes the matching parameter take its default value.
    public static final void textComposable(Modifier modifier, TextStyle textStyle, long color, Function2 content, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(content, "content");
        // The restart group opened here must be closed by endRestartGroup below on every path, or
        // the composer's group structure becomes unbalanced.
        composer.startRestartGroup(1956755640);
        Modifier resolvedModifier = (defaults & 1) != 0 ? Modifier.Companion.Default : modifier;
        // Bit 2 takes the style from the ambient LocalTextStyle; otherwise the caller's style is
        // used.
        TextStyle resolvedStyle = (defaults & 2) != 0 ? ((TextStyleHolder) composer.consume(TextStyleLocals.LocalTextStyle)).style : textStyle;
        if ((defaults & 4) != 0) {
            // Bit 4 replaces the caller's color with the ambient content color.
            color = ((ColorContext) composer.consume(ContentColors.LocalContentColor)).getColor();
        }
        // Bit 8 derives the shadow from the resolved color, otherwise 0; bit 0x20 turns the float
        // argument into 1, otherwise 0. The ORed masks keep bits 1 to 21 of changed and drop bit
        // 0, so for example changed 0x3 becomes 0x2.
        TextComposables.textComposable(resolvedModifier, resolvedStyle, color, (defaults & 8) != 0 ? ContentColors.getShadow(color, composer) : 0L, null, (defaults & 0x20) != 0 ? 1 : 0.0F, content, composer,
                changed & 0xe | changed & 0x70 | changed & 0x380 | changed & 0x1c00 | 0xe000 & changed | 0x70000 & changed | changed & 0x380000, 0);
        composer.endRestartGroup();
    }

    /**
     * Bit 4 of defaults forces config to 0. hasAlpha is true only when bit 8 is set.
     */
    public static ImageBitmap createImageBitmap(int width, int height, int config, int defaults) {
        boolean hasAlpha = false;
        if ((defaults & 4) != 0) {
            config = 0;
        }
        if ((defaults & 8) != 0) {
            hasAlpha = true;
        }
        ColorSpace colorSpace;
        if ((defaults & 16) != 0) {
            ColorSpaces colorSpaces = ColorSpaces.companion;
            colorSpace = ColorSpaces.defaultColorSpace;
        } else {
            colorSpace = ColorSpaces.defaultColorSpace;
        }
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        Bitmap.Config bitmapConfig = NativeBitmaps.bitmapConfig(config);
        Bitmap bitmap;
        // On API 26 and above the raw config int and the color space go to the platform helper.
        // Older releases map config to a Bitmap.Config, create the bitmap without display metrics
        // and set alpha afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            bitmap = BitmapApi26.createBitmap(width, height, config, hasAlpha, colorSpace);
        } else {
            bitmap = Bitmap.createBitmap((DisplayMetrics) null, width, height, bitmapConfig);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026   bitmapConfig\n        )");
            bitmap.setHasAlpha(hasAlpha);
        }
        return new AndroidBitmap(bitmap);
    }

    /**
     * Start is the left edge in left-to-right layouts and the right edge otherwise, so an RTL
     * layout with left 4 and right 8 gives start 8.
     */
    public static final float calculateStartPadding(PaddingValues paddingValues, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(paddingValues, "<this>");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return layoutDirection == LayoutDirection.Ltr ? paddingValues.calculateLeftPadding(layoutDirection) : paddingValues.calculateRightPadding(layoutDirection);
    }

    /**
     * Mirror of calculateStartPadding: end is the right edge in LTR and the left edge in RTL.
     */
    public static final float calculateEndPadding(PaddingValues paddingValues, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(paddingValues, "<this>");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return layoutDirection == LayoutDirection.Ltr ? paddingValues.calculateRightPadding(layoutDirection) : paddingValues.calculateLeftPadding(layoutDirection);
    }

    public static final Modifier onGloballyPositioned(Modifier modifier, Function1 onGloballyPositioned) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(onGloballyPositioned, "onGloballyPositioned");
        h1_2.a inspectorInfo = h1_2.a_5;
        h1_2.a debugInfo = h1_2.a_5;
        // then() appends the new modifier after the existing chain, so the callback sees the
        // result of every modifier added before it.
        return modifier.then(new OnGloballyPositionedModifier(onGloballyPositioned));
    }

    public static final Modifier padding(Modifier modifier, PaddingValues paddingValues) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        h1_2.a inspectorInfo = h1_2.a_5;
        h1_2.a debugInfo = h1_2.a_5;
        return modifier.then(new PaddingValuesModifier(paddingValues));
    }

    /**
     * Applies the same value to all four sides.
     */
    public static final Modifier paddingAll(Modifier $this$padding, float all) {
        Intrinsics.checkNotNullParameter($this$padding, "$this$padding");
        h1_2.a inspectorInfo = h1_2.a_5;
        h1_2.a debugInfo = h1_2.a_5;
        return $this$padding.then(new PaddingModifier(all, all, all, all));
    }

    public static final Modifier paddingSymmetric(Modifier $this$padding, float horizontal, float vertical) {
        Intrinsics.checkNotNullParameter($this$padding, "$this$padding");
        h1_2.a inspectorInfo = h1_2.a_5;
        h1_2.a debugInfo = h1_2.a_5;
        // Horizontal fills the start and end slots and vertical fills top and bottom, following
        // the start, top, end, bottom order used by paddingEach.
        return $this$padding.then(new PaddingModifier(horizontal, vertical, horizontal, vertical));
    }

    public static final Modifier paddingEach(Modifier $this$padding, float start, float top, float end, float bottom) {
        Intrinsics.checkNotNullParameter($this$padding, "$this$padding");
        h1_2.a inspectorInfo = h1_2.a_5;
        h1_2.a debugInfo = h1_2.a_5;
        return $this$padding.then(new PaddingModifier(start, top, end, bottom));
    }

    /**
     * jsValue must be an Identifier and list must be an ArrayList; other types fail with a
     * ClassCastException.
     */
    public static JsValue invokeObjectFunction(JsObject jsObject, JsValue jsValue, ScriptContext context, List list) {
        Identifier identifier = (Identifier) jsValue;
        // A property the object has takes priority, so hasOwnProperty is only handled here when
        // the object does not define its own property under that name.
        if (!jsObject.hasProperty(identifier.name)) {
            if ("hasOwnProperty".equals(identifier.name)) {
                // Exactly one argument is required. It is turned into a property key string, and
                // its presence on the object gives JsValue.TRUE or JsValue.FALSE.
                Validators.checkArgs("hasOwnProperty", 1, list);
                ArrayList arrayList = (ArrayList) list;
                return jsObject.hasProperty(context.toKey((JsValue) arrayList.get(0)).asString()) ? JsValue.TRUE : JsValue.FALSE;
            }
            throw new IllegalArgumentException(String.format("Object has no function %s", identifier.name));
        }
        JsValue property = jsObject.getProperty(identifier.name);
        // A property that exists but is not a JsFunction is an error rather than being returned as
        // a value.
        if (property instanceof JsFunction) {
            return ((JsFunction) property).invoke(context, list);
        }
        throw new IllegalArgumentException(String.format("%s is not a function", identifier.name));
    }

    public static Persistable toSerializable(Persistable persistable) {
        // Values that are already wrapped are returned unchanged, so repeated calls never nest
        // wrappers.
        if (persistable instanceof PlainWrapper ? true : persistable instanceof SerializableWrapper) {
            return persistable;
        }
        if (persistable instanceof Serializable) {
            return new SerializableWrapper(persistable);
        }
        return new PlainWrapper(persistable);
    }

    /**
     * Only the first count slots are checked; a count larger than the array length throws
     * ArrayIndexOutOfBoundsException. The same array is returned so the call can be chained.
     */
    public static Object[] requireNonNullElements(Object[] array, int count) {
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                throw new NullPointerException(Messages.buildMessage(20, "at index ", index));
            }
        }
        return array;
    }

    /**
     * Null or empty input gives a new empty list. Otherwise entries that are null, or whose value
     * is null or empty, are dropped, and each remaining entry becomes an Item with the same fields
     * in the same order.
     */
    public static List toMessageList(List list) {
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SourceEntry sourceEntry = (SourceEntry) it.next();
                Item item = null;
                if (sourceEntry != null && !TextUtils.isEmpty(sourceEntry.value)) {
                    String first = sourceEntry.first;
                    String second = sourceEntry.second;
                    long time = sourceEntry.time;
                    String value = sourceEntry.value;
                    Preconditions.checkNotNull(value);
                    item = new Item(first, second, time, value);
                }
                if (item != null) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
        return new ArrayList();
    }

    /**
     * Mask bits 1, 4 and 8 zero start, end and bottom. Top is 0 whatever the mask, so bit 2 has no
     * effect; for example start 4, end 6, bottom 2 with mask 4 gives 4, 0, 0, 2.
     */
    public static PaddingValues paddingDefaults(float start, float end, float bottom, int mask) {
        float resolvedStart = (mask & 1) != 0 ? 0 : start;
        float top = (mask & 2) != 0 ? 0 : 0.0f;
        float resolvedEnd = (mask & 4) != 0 ? 0 : end;
        float resolvedBottom = (mask & 8) != 0 ? 0 : bottom;
        return new PaddingValuesImpl(resolvedStart, top, resolvedEnd, resolvedBottom);
    }

    public static final Node combineAll(Node node, Node node2) {
        // Both nodes go into a two-element list under an AllNode; combineAny below does the same
        // with an AnyNode.
        return new AllNode(ArrayHelpers.asList(new Node[]{node, node2}));
    }

    /**
     * Bit 1 zeroes horizontal and bit 2 zeroes vertical before delegating to paddingSymmetric.
     */
    public static Modifier paddingSymmetricDefaults(Modifier modifier, float horizontal, float vertical, int mask) {
        if ((mask & 1) != 0) {
            horizontal = 0;
        }
        if ((mask & 2) != 0) {
            vertical = 0;
        }
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    /**
     * Bits 1, 2, 4 and 8 zero start, top, end and bottom respectively, then paddingEach builds the
     * modifier.
     */
    public static Modifier paddingEachDefaults(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        if ((mask & 1) != 0) {
            start = 0;
        }
        if ((mask & 2) != 0) {
            top = 0;
        }
        if ((mask & 4) != 0) {
            end = 0;
        }
        if ((mask & 8) != 0) {
            bottom = 0;
        }
        return paddingEach(modifier, start, top, end, bottom);
    }

    public static final Node combineAny(Node node, Node node2) {
        return new AnyNode(ArrayHelpers.asList(new Node[]{node, node2}));
    }

    /**
     * Copies the string one char at a time into a new array; an empty string gives an empty array.
     */
    public static final char[] toCharArray(String text) {
        int length = text.length();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = text.charAt(i);
        }
        return chars;
    }

    /**
     * Zero is accepted. The value is returned so the check can be used inline, and the message
     * forms the start of the exception text.
     */
    public static int checkNonNegative(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        // True for the same reference, which includes both being null; otherwise first must be
        // non-null and first.equals(second) must hold. Only first's equals is consulted, so a null
        // first with a non-null second gives false.
        return first == second || !(first == null || first.equals(second) != true);
    }
}
