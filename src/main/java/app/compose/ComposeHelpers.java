/*
 * Standalone helpers for drawing, text and input plumbing. They cover drawing onto an image
 * bitmap, bit-packing of floats and ints into longs, pairwise array insertion and removal, cursor
 * range computation, text bounds measurement that respects metric-affecting spans, outline and
 * ellipse hit tests, conversion of a text field value to IME extracted text, and dispatch of a
 * pointer event's MotionEvent in local coordinates. No method keeps state between calls; hitTest
 * borrows paths from PathPool and resets them before returning.
 */
package app.compose;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.ExtractedText;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import text.TextAttributes;
import text.TextRanges;

import graphics.AndroidCanvas;
import graphics.CanvasHolder;
import graphics.Colors;
import graphics.DrawCanvas;
import graphics.ImageBitmap;
import graphics.NativeBitmaps;
import graphics.Outline;
import graphics.PathImpl;

import geometry.FloatRect;
import geometry.PackedOffset;
import geometry.PackedSize;

import collections.ArrayOps;

import input.TextFieldValue;

import measure.TextMeasurement;

import pointer.PointerEvent;

import strings.StringUtilsKt;

import unit.IntSizes;

import app.util.Helpers;

public final class ComposeHelpers {

    /**
     * Returns a canvas that draws straight into the native bitmap behind the given image bitmap.
     */
    public static final DrawCanvas createCanvas(ImageBitmap bitmap) {
        Canvas nativeCanvas = CanvasHolder.instance;
        AndroidCanvas canvas = new AndroidCanvas();
        canvas.canvas = new Canvas(NativeBitmaps.asNativeBitmap(bitmap));
        return canvas;
    }

    // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
    public static final long packFloats(float a, float b) {
        // The low word is masked so that a negative float's sign bits do not spill into the high
        // word.
        long bits = (long) Float.floatToIntBits(a) << 32 | ((long) Float.floatToIntBits(b) & 0xffffffffL);
        Colors.Companion companion = Colors.companion;
        return bits;
    }

    /**
     * Returns a new array two longer, with first and second at index and index + 1; for example
     * [a, b, c] at index 1 becomes [a, x, y, b, c]. The input array is left as it was.
     */
    public static final Object[] insertPair(Object[] array, int index, Object first, Object second) {
        Object[] result = new Object[array.length + 2];
        ArrayOps.copyIntoWithDefaults(array, result, 0, 0, index, 6);
        ArrayOps.copyInto(array, result, index + 2, index, array.length);
        result[index] = first;
        result[index + 1] = second;
        return result;
    }

    /**
     * Inverse of insertPair: drops the elements at index and index + 1 and shifts the tail left by
     * two, so [a, x, y, b] at index 1 gives [a, b].
     */
    public static final Object[] removePair(Object[] array, int index) {
        Object[] result = new Object[array.length - 2];
        ArrayOps.copyIntoWithDefaults(array, result, 0, 0, index, 6);
        ArrayOps.copyInto(array, result, index, index + 2, array.length);
        return result;
    }

    /**
     * Returns a new array one shorter without the element at index; [a, b, c] at index 1 gives [a,
     * c].
     */
    public static final Object[] removeElement(Object[] array, int index) {
        Object[] result = new Object[array.length - 1];
        ArrayOps.copyIntoWithDefaults(array, result, 0, 0, index, 6);
        ArrayOps.copyInto(array, result, index, index + 1, array.length);
        return result;
    }

    /**
     * Returns a pair of offsets packed by Helpers.packRange. Empty text gives (offset, offset);
     * the two ends of the text are handled first, so the offset - 1 and offset + 1 branches below
     * never leave 0..length.
     */
    public static final long getCursorRange(int offset, int length, boolean forward, boolean extend) {
        if (length == 0) return Helpers.packRange(offset, offset);
        if (offset == 0) return forward ? Helpers.packRange(1, 0) : Helpers.packRange(0, 1);
        if (offset == length) return forward ? Helpers.packRange(length - 1, length) : Helpers.packRange(length, length - 1);
        if (forward) {
            // For example offset 5, forward and extend gives (6, 5); forward without extend gives
            // (4, 5).
            return extend ? Helpers.packRange(offset + 1, offset) : Helpers.packRange(offset - 1, offset);
        }
        return extend ? Helpers.packRange(offset, offset - 1) : Helpers.packRange(offset, offset + 1);
    }

    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // nextSpanTransition starts one position before start so a span beginning exactly at
            // start still counts. If the next transition is end itself, no metric-affecting span
            // changes inside the range and the single measurement below is used.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                // Measure span by span so that metric-affecting spans are taken into account.
                Rect totalBounds = new Rect();
                Rect tempRect = new Rect();
                TextPaint tempPaint = new TextPaint();
                while (start < end) {
                    int spanEnd = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(start, spanEnd, MetricAffectingSpan.class);
                    // The paint is reset to the caller's paint for each run so that span changes
                    // from one run do not carry into the next.
                    tempPaint.set(paint);
                    Intrinsics.checkNotNullExpressionValue(spans, "spans");
                    for (MetricAffectingSpan span : spans) {
                        // Zero-length spans are skipped because they cover no characters.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(tempPaint);
                        }
                    }
                    // API 29 and above can measure the CharSequence directly; older releases must
                    // measure its String form.
                    if (Build.VERSION.SDK_INT >= 29) {
                        TextMeasurement.getTextBounds(tempPaint, text, start, spanEnd, tempRect);
                    } else {
                        tempPaint.getTextBounds(text.toString(), start, spanEnd, tempRect);
                    }
                    // Run widths are summed into right while left stays 0; top takes the lowest
                    // value and bottom the highest, so the result is one box covering every run.
                    totalBounds.right += tempRect.width();
                    totalBounds.top = Math.min(totalBounds.top, tempRect.top);
                    totalBounds.bottom = Math.max(totalBounds.bottom, tempRect.bottom);
                    start = spanEnd;
                }
                return totalBounds;
            }
        }
        Rect simpleBounds = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            TextMeasurement.getTextBounds(paint, text, start, end, simpleBounds);
        } else {
            paint.getTextBounds(text.toString(), start, end, simpleBounds);
        }
        return simpleBounds;
    }

    public static final boolean hasAnyValue(TextAttributes attributes) {
        Intrinsics.checkNotNullParameter(attributes, "<this>");
        // True when any one of the three attributes is non-null.
        return attributes.first != null || attributes.second != null || attributes.third != null;
    }

    // Intersects the outline with a tiny square around the point; a non-empty result is a hit.
    public static final boolean hitTest(Outline outline, float x, float y) {
        // The square is 0.01 wide and centred on the point.
        FloatRect nubRect = new FloatRect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f);
        PathImpl nubPath = (PathImpl) PathPool.acquire();
        nubPath.addRect(nubRect);
        PathImpl resultPath = (PathImpl) PathPool.acquire();
        resultPath.intersect(outline, nubPath, 1);
        boolean empty = resultPath.isEmpty();
        // Both borrowed paths are reset before returning so they are empty for the next user of
        // the pool.
        resultPath.reset();
        nubPath.reset();
        return !empty;
    }

    /**
     * size holds the two radii. A point exactly on the boundary counts as inside because the test
     * uses <=.
     */
    public static final boolean isInsideEllipse(float x, float y, long size, float cx, float cy) {
        float dx = x - cx;
        float dy = y - cy;
        float rx = PackedSize.unpackWidth(size);
        float ry = PackedSize.unpackHeight(size);
        return (dx * dx / (rx * rx)) + (dy * dy / (ry * ry)) <= 1.0f;
    }

    public static void logVerbose(String msg) {
        // Level 2 is verbose; the message is only sent when that tag is loggable at that level.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", msg);
        }
    }

    public static void logWarning(String msg) {
        // Level 5 is warn; the same tag and check as logVerbose.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", msg);
        }
    }

    public static final ExtractedText toExtractedText(TextFieldValue value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        ExtractedText extractedText = new ExtractedText();
        String text = value.annotatedString.text;
        extractedText.text = text;
        extractedText.startOffset = 0;
        // startOffset 0 with partialEndOffset at the full length and partialStartOffset -1 reports
        // the whole text rather than a changed slice.
        extractedText.partialEndOffset = text.length();
        extractedText.partialStartOffset = -1;
        extractedText.selectionStart = TextRanges.getStart(value.selection);
        extractedText.selectionEnd = TextRanges.getEnd(value.selection);
        // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text contains no
        // newline.
        extractedText.flags = !StringUtilsKt.containsChar(value.annotatedString.text, '\n') ? 1 : 0;
        return extractedText;
    }

    /**
     * Shifts the underlying MotionEvent into the receiver's local coordinates by subtracting
     * offset, optionally turns it into a cancel, calls receiver, then puts location and action
     * back so the shared event is as it was afterwards.
     */
    public static final void dispatchPointerEvent(PointerEvent pointerEvent, long offset, Function1 receiver, boolean cancelEvent) {
        MotionEvent original = pointerEvent.getMotionEvent();
        if (original == null) {
            throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.".toString());
        }
        int originAction = original.getAction();
        if (cancelEvent) {
            // Action 3 is MotionEvent.ACTION_CANCEL; the original action was saved just above so
            // it can be restored after the receiver runs.
            original.setAction(3);
        }
        float dx = PackedOffset.unpackX(offset);
        float dy = PackedOffset.unpackY(offset);
        original.offsetLocation(-dx, -dy);
        receiver.invoke(original);
        float dx2 = PackedOffset.unpackX(offset);
        float dy2 = PackedOffset.unpackY(offset);
        original.offsetLocation(dx2, dy2);
        original.setAction(originAction);
    }

    public static final long packInts(int a, int b) {
        IntSizes.Companion companion = IntSizes.companion;
        // b is masked so a negative value does not overwrite the high word; packInts(1, -1) gives
        // 0x1FFFFFFFF.
        return ((long) a << 32) | ((long) b & 4294967295L);
    }

    public static final long packFloatBool(float val, boolean flag) {
        // The flag sits in bit 0 and the float's bits in the high 32 bits, so the two never
        // overlap.
        return (flag ? 1L : 0L) | ((long) Float.floatToIntBits(val) << 32);
    }

    // Shifts 0..4 to 1..5; any other value maps to 0.
    public static int remapOrdinal(int ost) {
        switch (ost) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
    public static boolean isNotContinuationByte(byte b) {
        // ASCII bytes (0..127) and lead bytes (-64..-1) return true.
        return b > -65;
    }
}
