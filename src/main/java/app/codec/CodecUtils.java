/*
 * Stateless static helpers that share only the INSTANCE singleton: chunked byte copying, charset
 * decoding and encoding over td/ud chunk types, path root splitting, result wrapping, array
 * callbacks for x7 values, JSON configuration and polymorphic decoding, and HTTP method checks.
 * The byte and charset routines take chunks from ce.f_2, fill or drain them, and hand them back
 * through ce.f_2 before returning. decodeString relies on bufferCapacity for presizing, and
 * encodeToBuffer delegates to encodeInto. splitFile and isRooted both rest on rootLength, and
 * decodePolymorphic uses getClassDiscriminator to find the field that names the concrete type.
 */
package app.codec;

import android.os.Binder;

import java.io.EOFException;
import java.io.File;
import java.lang.annotation.Annotation;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import x7.pa_2;

public class CodecUtils implements g8.a2_2 {
    public static final CodecUtils INSTANCE = new CodecUtils();

    /**
     * Size hint used to presize the decode builder: a td.k_2 reports its K() directly, a td.a_2
     * reports K() but never less than 16, and any other input gets 16.
     */
    public static final long bufferCapacity(td.q_2 input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        if (input instanceof td.k_2) {
            return ((td.k_2) input).K();
        }
        if (input instanceof td.a_2) {
            return Math.max(((td.a_2) input).K(), 16L);
        }
        return 16L;
    }

    /**
     * Splits a path into a root File of rootLength characters and the pieces ue.u_2.M yields for
     * the rest on the separator character, each wrapped as a File. An empty remainder, as with a
     * bare root, uses ae.v_2.a instead of splitting.
     */
    public static final ie.a_2 splitFile(File file) {
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        int rootLength = rootLength(path);
        String root = path.substring(0, rootLength);
        Intrinsics.checkNotNullExpressionValue(root, "this as java.lang.String…ing(startIndex, endIndex)");
        String rest = path.substring(rootLength);
        Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
        List segments;
        if (rest.length() == 0) {
            segments = ae.v_2.a;
        } else {
            Iterable parts = ue.u_2.M(rest, new char[]{File.separatorChar});
            ArrayList list = new ArrayList<>(ae.p_2.J(parts, 10));
            for (String part : (Iterable<String>) parts) {
                list.add(new File(part));
            }
            segments = list;
        }
        return new ie.a_2(new File(root), segments);
    }

    /**
     * When zd.h_2.a finds a throwable in result, that throwable is wrapped in ve.v_2. Otherwise
     * the value is paired with callback in ve.w_2, or returned unchanged when callback is null.
     * unwrapResult reverses the ve.v_2 case.
     */
    public static final Object wrapResult(Object result, ke.l_2 callback) {
        Throwable exceptionOrNull = zd.h_2.a(result);
        if (exceptionOrNull == null) {
            if (callback != null) {
                return new ve.w_2(result, callback);
            }
        } else {
            result = new ve.v_2(exceptionOrNull);
        }
        return result;
    }

    /**
     * Copies every remaining byte of byteBuffer into output, one chunk at a time. Each pass
     * narrows the buffer's limit to the chunk's room, state.a minus state.c, so i.c_2.x cannot
     * take more than fits. For example, 10000 remaining bytes against a chunk with 4096 room copy
     * 4096 now and loop for the next chunk.
     */
    public static final void writeBuffer(td.s_2 output, ByteBuffer byteBuffer) {
        Intrinsics.checkNotNullParameter(output, "<this>");
        Intrinsics.checkNotNullParameter(byteBuffer, "bb");
        int limit = byteBuffer.limit();
        ud.a_2 chunk = ce.f_2.i(output, 1, null);
        try {
            while (true) {
                int remaining = byteBuffer.remaining();
                td.g_2 state = chunk.w_3;
                int size = Math.min(remaining, state.a - state.c);
                ((Buffer) byteBuffer).limit(byteBuffer.position() + size);
                i.c_2.x(chunk, byteBuffer);
                ((Buffer) byteBuffer).limit(limit);
                if (!byteBuffer.hasRemaining()) {
                    return;
                }
                chunk = ce.f_2.i(output, 1, chunk);
            }
        } finally {
            // Runs even when copying throws, so the last chunk taken from ce.f_2.i is always
            // handed back to output.
            ce.f_2.a(output, chunk);
        }
    }

    /**
     * XORs the first buffer's remaining bytes in place with the second buffer, which repeats
     * cyclically as a key: data byte i uses key byte i % keyLength. For example, 5 data bytes with
     * a 2-byte key use key bytes 0,1,0,1,0. Slices make absolute indexes start at each buffer's
     * position and leave both positions unmoved. When the data is non-empty, the key must be
     * non-empty, because i % 0 throws ArithmeticException.
     */
    public static final void xorBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2) {
        ByteBuffer slice = byteBuffer.slice();
        ByteBuffer slice2 = byteBuffer2.slice();
        int remaining = slice2.remaining();
        int remaining2 = slice.remaining();
        for (int i = 0; i < remaining2; i++) {
            slice.put(i, (byte) (slice.get(i) ^ slice2.get(i % remaining)));
        }
    }

    /**
     * Runs call once as is. Only a SecurityException triggers a second attempt with the Binder
     * calling identity cleared, and the finally restores the saved identity whether or not that
     * retry succeeds. Any other exception from the first attempt propagates unchanged.
     */
    public static Object callWithClearedIdentity(x7.p4_2 call) {
        try {
            return call.b();
        } catch (SecurityException e) {
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return call.b();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }

    /**
     * Visits the indexes from array.x(), skipping those for which array.C is false. Each visit
     * calls callback with the element, its index as x7.i_2, and the array. A result whose h()
     * equals stopValue ends the walk and returns what was gathered so far. Otherwise the
     * callback's result, not the original element, is stored at the same index when keepValue is
     * null or h() equals keepValue.
     */
    public static x7.f_2 filterArray(x7.f_2 array, x7.o3_2 scope, x7.j_2 callback, Boolean stopValue, Boolean keepValue) {
        x7.f_2 result = new x7.f_2();
        Iterator iterator = array.x();
        while (iterator.hasNext()) {
            int intValue = ((Integer) iterator.next()).intValue();
            if (array.C(intValue)) {
                x7.p_2 value = callback.b(scope, Arrays.asList(new x7.p_2[]{array.u(intValue), new x7.i_2((double) intValue), array}));
                if (value.h().equals(stopValue)) {
                    return result;
                }
                if (keepValue == null || value.h().equals(keepValue)) {
                    result.B(intValue, value);
                }
            }
        }
        return result;
    }

    /**
     * Folds the array with a callback taking (accumulator, element, index, array), front to back
     * when forward is true and back to front otherwise. The first argument must resolve to an
     * x7.j_2, and an optional second becomes the starting accumulator. Without that second
     * argument, the first visited slot seeds the accumulator, so an empty array has nothing to
     * start from and is rejected.
     */
    public static x7.p_2 reduceArray(x7.f_2 array, x7.o3_2 scope, List list, boolean forward) {
        x7.i4_2.i("reduce", 1, list);
        x7.i4_2.j("reduce", 2, list);
        ArrayList args = (ArrayList) list;
        x7.p_2 callback = scope.b((x7.p_2) args.get(0));
        if (!(callback instanceof x7.j_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        x7.p_2 accumulator;
        if (args.size() == 2) {
            accumulator = scope.b((x7.p_2) args.get(1));
            if (accumulator instanceof x7.h_2) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.t() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        x7.j_2 function = (x7.j_2) callback;
        int length = array.t();
        // Backwards over length 4 gives index 3, end 0 and step -1. The loop test (0 - index) * -1
        // >= 0 then means index >= 0, so it visits 3, 2, 1, 0. Forwards it visits 0 to 3, one slot
        // fewer when the seed used the first.
        int index = forward ? 0 : length - 1;
        int end = forward ? length - 1 : 0;
        int step = forward ? 1 : -1;
        if (accumulator == null) {
            accumulator = array.u(index);
            index += step;
        }
        for (; (end - index) * step >= 0; index += step) {
            if (array.C(index)) {
                accumulator = function.b(scope, Arrays.asList(new x7.p_2[]{accumulator, array.u(index), new x7.i_2((double) index), array}));
                // An x7.h_2 result aborts the fold, the same rejection applied to an explicit
                // initial value.
                if (accumulator instanceof x7.h_2) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    /**
     * Starts a builder from the defaults hf.a_2.d, lets builderAction change it, and validates the
     * result before freezing the settings into hf.e_2 and hf.o_2. When builder.i is set, builder.j
     * must remain "type". When builder.f is off, builder.g must stay the four-space default. When
     * builder.f is on, a non-default g may contain only spaces, tabs, CR and LF: "\t" passes,
     * while "--" throws at its first character.
     */
    public static hf.a_2 createJson(ke.l_2 builderAction) {
        hf.a_2.a_3 defaults = hf.a_2.d;
        Intrinsics.checkNotNullParameter(defaults, "from");
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        hf.c_2 builder = new hf.c_2(defaults);
        builderAction.invoke(builder);
        if (builder.i && !Intrinsics.areEqual(builder.j, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString());
        } else if (!builder.f) {
            if (!Intrinsics.areEqual(builder.g, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used".toString());
            }
        } else if (!Intrinsics.areEqual(builder.g, "    ")) {
            String indent = builder.g;
            boolean allWhitespace = true;
            for (int index = 0; index < indent.length(); index++) {
                char charAt = indent.charAt(index);
                if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
                    allWhitespace = false;
                    break;
                }
            }
            if (!allWhitespace) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ", builder.g).toString());
            }
        }
        return new hf.o_2(new hf.e_2(builder.a, builder.c, builder.d, builder.e, builder.f, builder.b, builder.g, builder.h, builder.i, builder.j, builder.k, builder.l), builder.m);
    }

    /**
     * A negative capacity is reported as IllegalArgumentException rather than
     * NegativeArraySizeException; zero gives an empty array.
     */
    public static final Object[] newObjectArray(int capacity) {
        if ((capacity >= 0 ? 1 : 0) != 0) {
            return new Object[capacity];
        }
        throw new IllegalArgumentException("capacity must be non-negative.".toString());
    }

    /**
     * Turns cause into what channel.f receives. A null cause stays null and a
     * CancellationException passes as is. Any other throwable is wrapped by af.r_2.c with a
     * message saying the consumer failed, so the original cause stays attached.
     */
    public static final void cancelChannel(xe.s_2 channel, Throwable cause) {
        CancellationException cancellationException;
        if (cause == null) {
            cancellationException = null;
        } else if (cause instanceof CancellationException) {
            cancellationException = (CancellationException) cause;
        } else {
            cancellationException = af.r_2.c("Channel was consumed, consumer had failed", cause);
        }
        channel.f(cancellationException);
    }

    /**
     * The first hf.d_2 annotation on the descriptor supplies the discriminator name. Without one,
     * json.a.j is used.
     */
    public static final String getClassDiscriminator(SerialDescriptor serialDescriptor, hf.a_2 json) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(json, "json");
        for (Annotation annotation : serialDescriptor.d()) {
            if (annotation instanceof hf.d_2) {
                return ((hf.d_2) annotation).discriminator();
            }
        }
        return json.a.j;
    }

    /**
     * Makes two pd.g_2 values with pd.i_2.b(false), registers the first through source.d and the
     * second through source.e, then bundles all three into bd.l_2.
     */
    public static final bd.l_2 createPair(bd.n_2 source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        pd.g_2 first = pd.i_2.b(false);
        source.d(first);
        pd.g_2 second = pd.i_2.b(false);
        source.e(second);
        return new bd.l_2(source, first, second);
    }

    // Decodes the input chunk by chunk until maxChars characters are produced or the input runs out
    public static final String decodeString(CharsetDecoder charsetDecoder, td.q_2 input, int maxChars) {
        try {
            Intrinsics.checkNotNullParameter(input, "input");
            // Presizes the builder to the smaller of maxChars and bufferCapacity. For example,
            // maxChars 100 with a td.a_2 whose K() is 4 gives a capacity of 16.
            int capacity = (int) Math.min(maxChars, bufferCapacity(input));
            StringBuilder builder = new StringBuilder(capacity);
            CharBuffer emptyChars = rd.a_2.a;
            // One reusable 8192-char buffer receives every decode. Its limit is cut to the
            // characters still allowed, so the output never exceeds maxChars.
            CharBuffer charBuffer = CharBuffer.allocate(8192);
            int releaseOnFailure = 1;
            // When ce.f_2.g returns null, the chunk loop is skipped and only the final flushing
            // decode runs.
            ud.a_2 chunk = ce.f_2.g(input, 1);
            // Serves as a release flag inside the loop and holds the decoded count after it
            int decoded = 0;
            if (chunk != null) {
                // required is the minimum byte count the next chunk must hold. attempts grows
                // while the decoder underflows with bytes left over, as with a multi-byte
                // character split across chunks, so each retry asks for one more byte. It resets
                // to 1 after any other outcome.
                int required = 1;
                int attempts = 1;
                int count = 0;
                while (true) {
                    Throwable failure;
                    failed: {
                        int available;
                        try {
                            td.g_2 state = chunk.w_3;
                            int writePosition = state.c;
                            int readPosition = state.b;
                            available = writePosition - readPosition;
                            if (available >= required) {
                                int left = maxChars - count;
                                // Reaching maxChars sets required to 0, which makes the loop below
                                // hand the chunk back and stop.
                                if (left == 0) {
                                    required = 0;
                                } else {
                                    try {
                                        ByteBuffer bytes = qd.c_2.c(chunk.a, readPosition, available);
                                        ((Buffer) charBuffer).clear();
                                        if (left < 8192) {
                                            ((Buffer) charBuffer).limit(left);
                                        }
                                        // endOfInput is false because more chunks may follow; only
                                        // the final decode after the loop passes true.
                                        CoderResult result = charsetDecoder.decode(bytes, charBuffer, false);
                                        ((Buffer) charBuffer).flip();
                                        count += charBuffer.remaining();
                                        ((Appendable) builder).append(charBuffer);
                                        if (result.isMalformed() || result.isUnmappable()) {
                                            rd.a_2.e(result);
                                        }
                                        if (result.isUnderflow() && bytes.hasRemaining()) {
                                            attempts++;
                                        } else {
                                            attempts = 1;
                                        }
                                        // The decoder may move only the view's position. That
                                        // position is the consumed byte count committed through
                                        // chunk.e, so the next pass starts after those bytes.
                                        if ((bytes.limit() == available ? 1 : 0) == 0) {
                                            throw new IllegalStateException("Buffer's limit change is not allowed".toString());
                                        }
                                        chunk.e(bytes.position());
                                        required = attempts;
                                    } catch (Throwable e) {
                                        int end = chunk.w_3.c;
                                        throw e;
                                    }
                                }
                                td.g_2 updated = chunk.w_3;
                                available = updated.c - updated.b;
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ud.a_2 next;
                        try {
                            // An emptied chunk is exchanged through ce.f_2.h. A chunk still
                            // holding at least required bytes, with chunk.x minus w_3.a at least
                            // 8, is kept. Otherwise the chunk is returned with ce.f_2.c and a new
                            // one of at least required bytes is requested.
                            if (available == 0) {
                                next = ce.f_2.h(input, chunk);
                            } else if (available >= required && chunk.x - chunk.w_3.a >= 8) {
                                next = chunk;
                            } else {
                                ce.f_2.c(input, chunk);
                                next = ce.f_2.g(input, required);
                            }
                        } catch (Throwable e) {
                            failure = e;
                            // Clearing the flag stops the handler below from calling ce.f_2.c on
                            // this chunk after a failure inside the chunk switch.
                            releaseOnFailure = 0;
                            break failed;
                        }
                        // A null next ends the loop with no further release. A non-null next with
                        // required 0 means maxChars was reached, so decoded briefly flags that
                        // this chunk must be handed back.
                        if (next != null) {
                            if (required > 0) {
                                chunk = next;
                                continue;
                            }
                            decoded = 1;
                            chunk = next;
                        }
                        if (decoded != 0) {
                            ce.f_2.c(input, chunk);
                        }
                        decoded = count;
                        break;
                    }
                    if (releaseOnFailure != 0) {
                        ce.f_2.c(input, chunk);
                    }
                    throw failure;
                }
            }
            CoderResult result;
            // Flushes the decoder with endOfInput true and repeats while the char buffer
            // overflows. With maxChars 10 and 10 characters already decoded, left is 0 and nothing
            // more is added.
            do {
                ((Buffer) charBuffer).clear();
                int left = maxChars - decoded;
                if (left == 0) {
                    break;
                }
                if (left < 8192) {
                    ((Buffer) charBuffer).limit(left);
                }
                result = charsetDecoder.decode(rd.a_2.b, charBuffer, true);
                ((Buffer) charBuffer).flip();
                decoded += charBuffer.remaining();
                ((Appendable) builder).append(charBuffer);
                if (result.isUnmappable() || result.isMalformed()) {
                    rd.a_2.e(result);
                }
            } while (result.isOverflow());
            String text = builder.toString();
            Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
            return text;
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves through sneakyThrow unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * A gf.b_2 deserializer takes this path unless decoder.c().a.i is set. The element is read as
     * a JsonObject, and the field named by getClassDiscriminator selects a deserializer through
     * decoder.d().z0; a missing field passes a null name. The object is then decoded again through
     * an if_.l_2 built for the chosen descriptor, recursing in case that deserializer is itself a
     * gf.b_2. Other deserializers decode directly.
     */
    public static final Object decodePolymorphic(hf.f_2 decoder, df.a_2 deserializer) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        if (deserializer instanceof gf.b_2 && !decoder.c().a.i) {
            JsonElement element = decoder.O();
            SerialDescriptor serialDescriptor = deserializer.getDescriptor();
            if (!(element instanceof JsonObject)) {
                throw g8.h0_2.e(-1, android.support.v4.media.c_2.a("Expected ").append(Reflection.getOrCreateKotlinClass(JsonObject.class)).append(" as the serialized body of ").append(serialDescriptor.b()).append(", but had ").append(Reflection.getOrCreateKotlinClass(element.getClass())).toString());
            }
            JsonObject jsonObject = (JsonObject) element;
            String classDiscriminator = getClassDiscriminator(deserializer.getDescriptor(), decoder.c());
            JsonElement jsonElement = (JsonElement) jsonObject.get(classDiscriminator);
            JsonPrimitive jsonPrimitive = null;
            String typeName = null;
            if (jsonElement != null) {
                if (jsonElement instanceof JsonPrimitive) {
                    jsonPrimitive = (JsonPrimitive) jsonElement;
                }
                // The discriminator value must be a primitive; an object or array there is
                // rejected before any lookup.
                if (jsonPrimitive == null) {
                    throw new IllegalArgumentException(android.support.v4.media.c_2.a("Element ").append(Reflection.getOrCreateKotlinClass(jsonElement.getClass())).append(" is not a ").append("JsonPrimitive").toString());
                }
                typeName = jsonPrimitive.f();
            }
            gf.b_2 polymorphic = (gf.b_2) deserializer;
            df.a_2 actual = decoder.d().z0(polymorphic.a(), typeName);
            if (actual == null) {
                throw g8.h0_2.f(-1, Intrinsics.stringPlus("Polymorphic serializer was not found for ", typeName == null ? "missing class discriminator ('null')" : "class discriminator '" + typeName + "'"), jsonObject.toString());
            }
            hf.a_2 json = decoder.c();
            Intrinsics.checkNotNullParameter(json, "<this>");
            Intrinsics.checkNotNullParameter(classDiscriminator, "discriminator");
            return decodePolymorphic(new if_.l_2(json, jsonObject, classDiscriminator, actual.getDescriptor()), actual);
        }
        return deserializer.deserialize(decoder);
    }

    /**
     * Encodes the characters from fromIndex up to toIndex into a fresh builder from td.t_2.a(0)
     * and returns builder.X(). The builder is closed only when encoding throws, and the throwable
     * is then rethrown.
     */
    public static final td.k_2 encodeToBuffer(CharsetEncoder charsetEncoder, CharSequence charSequence, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(charSequence, "input");
        td.i_2 builder = td.t_2.a(0);
        try {
            encodeInto(charsetEncoder, builder, charSequence, fromIndex, toIndex);
            return builder.X();
        } catch (Throwable th) {
            builder.close();
            throw th;
        }
    }

    /**
     * Returns the total bytes written, measured as the drop in each chunk's state.a minus state.c
     * around a call. For example, 100 before and 37 after counts 63. The first loop encodes
     * characters and the second flushes the encoder's trailing bytes. An empty range, fromIndex >=
     * toIndex, returns 0 before either loop, so no flush happens.
     */
    public static final int encodeInto(CharsetEncoder charsetEncoder, td.s_2 destination, CharSequence charSequence, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(charSequence, "input");
        if (fromIndex >= toIndex) {
            return 0;
        }
        ud.a_2 chunk = ce.f_2.i(destination, 1, null);
        int encodedBytes = 0;
        try {
            while (true) {
                td.g_2 state = chunk.w_3;
                int freeBefore = state.a - state.c;
                int consumed = rd.a_2.b(charsetEncoder, charSequence, fromIndex, toIndex, chunk);
                if ((consumed >= 0 ? 1 : 0) == 0) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                fromIndex += consumed;
                td.g_2 updated = chunk.w_3;
                encodedBytes += freeBefore - (updated.a - updated.c);
                int needed;
                if (fromIndex >= toIndex) {
                    needed = 0;
                } else if (consumed == 0) {
                    needed = 8;
                } else {
                    needed = 1;
                }
                if (needed <= 0) {
                    break;
                }
                chunk = ce.f_2.i(destination, needed, chunk);
            }
        } finally {
            // Hands the current chunk back even if encoding throws. The flush loop then takes its
            // own chunk.
            ce.f_2.a(destination, chunk);
        }
        ud.a_2 tail = ce.f_2.i(destination, 1, null);
        int flushedBytes = 0;
        int attempts = 1;
        try {
            while (true) {
                td.g_2 state = tail.w_3;
                int freeBefore = state.a - state.c;
                // A true result from rd.a_2.a sets attempts to 0 and ends the flush. Each false
                // result fetches another tail chunk and tries again.
                if (rd.a_2.a(charsetEncoder, tail)) {
                    attempts = 0;
                } else {
                    attempts++;
                }
                td.g_2 updated = tail.w_3;
                flushedBytes += freeBefore - (updated.a - updated.c);
                if ((attempts > 0 ? 1 : 0) == 0) {
                    break;
                }
                tail = ce.f_2.i(destination, 1, tail);
            }
        } finally {
            ce.f_2.a(destination, tail);
        }
        return encodedBytes + flushedBytes;
    }

    /**
     * Root length of a path, taking the ue.u_2.z results from 0, from 2 and from second + 1 as
     * separator positions. With separators at 0, 1, 6 and 12, as in "//host/share/dir", the result
     * is 13, and without the third separator it is the whole length. A lone leading separator
     * gives 1. A first separator at 2 preceded by ':' gives 3. No separator at all gives the whole
     * length when ue.u_2.u(str, ':') holds, and 0 otherwise; so does a separator at 3 with no ':'
     * before it.
     */
    public static final int rootLength(String str) {
        int first = ue.u_2.z(str, File.separatorChar, 0, false, 4);
        if (first == 0) {
            if (str.length() > 1 && str.charAt(1) == File.separatorChar) {
                int second = ue.u_2.z(str, File.separatorChar, 2, false, 4);
                if (second >= 0) {
                    int third = ue.u_2.z(str, File.separatorChar, second + 1, false, 4);
                    if (third < 0) {
                        return str.length();
                    }
                    return third + 1;
                }
            }
            return 1;
        } else if (first <= 0 || str.charAt(first - 1) != ':') {
            return (first == -1 && ue.u_2.u(str, ':')) ? str.length() : 0;
        } else {
            return first + 1;
        }
    }

    /**
     * Gives th to the handler stored in context under ve.c0_2.a_2.a and stops there if one exists.
     * Otherwise th goes to ve.e0_2.a. If lookup or handling throws a different throwable, that one
     * is wrapped in a RuntimeException with th attached through a8.j4_2.a, so both reach
     * ve.e0_2.a. A handler that rethrows th itself passes th on unwrapped.
     */
    public static final void handleCoroutineException(ce.g_2 context, Throwable th) {
        try {
            int keyId = ve.c0_2.k;
            ve.c0_2 handler = context.get(ve.c0_2.a_2.a);
            if (handler != null) {
                handler.handleException(context, th);
                return;
            }
        } catch (Throwable th2) {
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                a8.j4_2.a(runtimeException, th);
                th = runtimeException;
            }
            ve.e0_2.a(context, th);
            return;
        }
        ve.e0_2.a(context, th);
    }

    /**
     * Matching is exact and case-sensitive, so "post" returns false.
     */
    public static boolean requiresBody(String str) {
        return str.equals("POST") || str.equals("PATCH") || str.equals("PUT") || str.equals("DELETE") || str.equals("MOVE");
    }

    /**
     * Compares protocol.a exactly, so "HTTPS" or "ws" give false.
     */
    public static final boolean isSecure(tc.r0_2 protocol) {
        Intrinsics.checkNotNullParameter(protocol, "<this>");
        return Intrinsics.areEqual(protocol.a, "https") || Intrinsics.areEqual(protocol.a, "wss");
    }

    /**
     * Copies exactly length bytes from source's read position into dst at dst's position, then
     * advances source with source.e(length). The dst limit is narrowed to position + length for
     * g8.b0_2.h and restored in finally even if the copy throws. Fewer than length bytes between
     * w_3.b and w_3.c throws EOFException before anything is copied.
     */
    public static final void readInto(td.e_2 source, ByteBuffer byteBuffer, int length) {
        try {
            Intrinsics.checkNotNullParameter(source, "<this>");
            Intrinsics.checkNotNullParameter(byteBuffer, "dst");
            ByteBuffer byteBuffer2 = source.a;
            int readPosition = source.w_3.b;
            if (source.w_3.c - readPosition >= length) {
                int limit = byteBuffer.limit();
                try {
                    ((Buffer) byteBuffer).limit(byteBuffer.position() + length);
                    g8.b0_2.h(byteBuffer2, byteBuffer, readPosition);
                } finally {
                    ((Buffer) byteBuffer).limit(limit);
                }
                source.e(length);
            } else {
                throw new EOFException("Not enough bytes to read a buffer content of size " + length + '.');
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final Object unwrapResult(Object obj) {
        return obj instanceof ve.v_2 ? g8.m0_2.r(((ve.v_2) obj).a) : obj;
    }

    /**
     * The read of g8.c2_2.c is discarded, but it makes sure g8.c2_2 is initialised before
     * pa_2.w.b().c() runs.
     */
    @Override
    public Object b() {
        g8.b2_2 ignored = g8.c2_2.c;
        return pa_2.w.b().c();
    }

    /**
     * Returns a read-only view, so later changes made through the original set still show through
     * it.
     */
    public static final Set toUnmodifiableSet(Set set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Set unmodifiable = Collections.unmodifiableSet(set);
        Intrinsics.checkNotNullExpressionValue(unmodifiable, "unmodifiableSet(this)");
        return unmodifiable;
    }

    public static final KSerializer listSerializer() {
        hf.l_2 elementSerializer = hf.l_2.a_5;
        return new gf.e_2<>(elementSerializer);
    }

    public static final KSerializer mapSerializer() {
        gf.l1_2 keySerializer = gf.l1_2.a;
        hf.l_2 valueSerializer = hf.l_2.a_5;
        return new gf.k0_2<>(keySerializer, valueSerializer);
    }

    /**
     * Arrays.copyOf truncates when newSize is smaller and pads with null when it is larger. A
     * negative newSize throws NegativeArraySizeException.
     */
    public static final Object[] copyArray(Object[] array, int newSize) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Object[] copy = Arrays.copyOf(array, newSize);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    /**
     * Wraps the serializer in gf.v0_2 only when its descriptor's i() is false. A serializer whose
     * descriptor reports true comes back unchanged.
     */
    public static final KSerializer nullable(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        return !serializer.getDescriptor().i() ? new gf.v0_2<>(serializer) : serializer;
    }

    /**
     * The value af.c_2.a is rejected with IllegalStateException. Any other value is cast to
     * af.w_2, so a value of another type fails with ClassCastException.
     */
    public static final af.w_2 getSegment(Object value) {
        if (value == af.c_2.a) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (af.w_2) value;
    }

    public static final boolean isRooted(File file) {
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        return rootLength(path) > 0;
    }

    /**
     * Only exact "GET" and "HEAD" are excluded; any other string, including "get" or an unknown
     * method, returns true.
     */
    public static boolean permitsBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static final void clearAt(Object[] array, int index) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        array[index] = null;
    }

    /**
     * Clears the slots from fromIndex up to but excluding toIndex. Nothing happens when fromIndex
     * >= toIndex, and indexes outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        for (; fromIndex < toIndex; fromIndex++) {
            array[fromIndex] = null;
        }
    }

    public void setEnabled(boolean enabled) {
        throw null;
    }

    public void setVisible(boolean visible) {}

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
