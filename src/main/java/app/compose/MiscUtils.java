/*
 * Gathers unrelated static helpers for layout geometry, text hit-testing, image rotation,
 * ViewModel coroutine scopes and URL parsing. The largest piece is a hand-written URL parser. It
 * trims the input, then reads scheme, slashes, authority, path, query and fragment strictly in
 * that order, advancing one index and writing each part into a mutable Url as soon as it is found,
 * so earlier parts stay written if a later step throws. parseUrlSafely wraps that parser so any
 * failure surfaces as URLParserException carrying the input. The class also serves as a
 * ValueSupplier through its singleton INSTANCE.
 */
package app.compose;

import app.codec.CodecUtils;
import app.debug.DebugHooks;
import app.wire.BuildInfo;
import app.wire.QueryParser;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import b2.PackedValue;

import c3.Constraints;

import ce.ScopeContext;

import g2.SemanticsConfig;
import g2.SemanticsOption;
import g2.TagElement;

import g8.Dispatcher;
import g8.Dispatchers;
import g8.ResultKt;
import g8.ValueSupplier;

import io.ktor.http.URLDecodeException;
import io.ktor.http.URLParserException;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import le.Intrinsics;

import n1.Modifier;

import o2.ParagraphInfo;

import re.IntRange;

import tc.ByteAppender;
import tc.Url;
import tc.UrlCodec;
import tc.UrlParameters;
import tc.UrlProtocol;

import ue.Charsets;
import ue.StringUtilsKt;

import ui.scroll.Orientation;

import v2.LocaleHolder;
import v2.LocaleValue;

import ve.CoroutineContext;
import ve.CoroutineDispatcher;
import ve.CoroutineScope;
import ve.Job;
import ve.Unconfined;

import w.Logger;

import x7.AppRuntime;

public class MiscUtils implements ValueSupplier
{
    public static final MiscUtils INSTANCE = new MiscUtils();
    public static BuildInfo appBuildInfo;

    /**
     * Builds a rectangle whose first two edges are the offset's two components and whose last two
     * edges are those same components plus the size's two components.
     */
    public static final r1.Rect toRect(long offset, long szLong) {
        float f = r1.Offset.c(offset);
        float f2 = r1.Offset.d(offset);
        float f3 = r1.Offset.c(offset);
        float f4 = r1.Size.d(szLong);
        float f5 = f3 + f4;
        float f5a = r1.Offset.d(offset);
        float f6 = r1.Size.b(szLong);
        float f7 = f5a + f6;
        return new r1.Rect(f, f2, f5, f7);
    }

    /**
     * Accepts 2 through 36 inclusive and returns the radix unchanged so the call can be used
     * inline, for example checkRadix(16) returns 16 and checkRadix(37) throws with the range in
     * the message.
     */
    public static final int checkRadix(int radix) {
        IntRange intRange = new IntRange(2, 36);
        if (!intRange.o(radix)) {
            throw new IllegalArgumentException("radix " + radix
                    + " was not in valid range " + intRange);
        }
        return radix;
    }
    
    /**
     * The messages treat a maximum of Integer.MAX_VALUE as infinite, so the component checked for
     * the orientation must be any other value or measurement stops with IllegalStateException.
     */
    public static final void verifyFiniteScrollConstraints(long c, Orientation orientation) {
        boolean condition;
        String string;

        if (orientation == Orientation.Vertical) {
            condition = Constraints.g(c) != Integer.MAX_VALUE;
            string = "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.";
        } else {
            condition = Constraints.h(c) != Integer.MAX_VALUE;
            string = "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.";
        }
        
        if (!condition) {
            throw new IllegalStateException(string.toString());
        }
    }

    /**
     * With ignoreCase the upper-case forms are compared first, and then the lower-case forms of
     * those upper-case forms, which also matches characters whose upper-case forms differ but fold
     * back to the same lower-case form.
     */
    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);

        return upperCase == upperCase2
            || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Binary search that needs the list sorted by offset with non-overlapping half-open ranges
     * from startOffset to endOffset. It returns the matching index, or minus the insertion point
     * minus one. For ranges 0–5 and 5–12, offset 7 gives 1, while offset 12 walks past both and
     * gives -3. An empty list gives -1.
     */
    public static final int findParagraphByOffset(List paragraphInfoList, int offset) {
        Intrinsics.f(paragraphInfoList, "paragraphInfoList");
        int size = paragraphInfoList.size() - 1;
        int i = 0;
        while (i <= size) {
            // Shift binds after addition, so this is (i + size) shifted unsigned, which keeps the
            // midpoint non-negative even if the sum overflows.
            int mid = i + size >>> 1;
            ParagraphInfo info = (ParagraphInfo)paragraphInfoList.get(mid);
            int result =
                info.startOffset > offset
                    ? 1 : info.endOffset <= offset
                    ? -1 : 0;
            if (result < 0) {
                i = mid + 1;
            } else if (result > 0) {
                size = mid - 1;
            } else {
                return mid;
            }
        }
        return -(i + 1);
    }
    
    /**
     * Same search as findParagraphByOffset but keyed on startLineOffset and endLineOffset, with
     * the same half-open ranges and the same negative return when nothing contains the offset.
     */
    public static final int findLineByOffset(List paragraphInfoList, int offset) {
        Intrinsics.f(paragraphInfoList, "paragraphInfoList");
        int size = paragraphInfoList.size() - 1;
        int i = 0;
        while (i <= size) {
            int mid = i + size >>> 1;
            ParagraphInfo info = (ParagraphInfo)paragraphInfoList.get(mid);
            int result =
                info.startLineOffset > offset
                    ? 1 : info.endLineOffset <= offset
                    ? -1 : 0;
            
            if (result < 0) {
                i = mid + 1;
            } else if (result > 0) {
                size = mid - 1;
            } else {
                return mid;
            }
        }
        return -(i + 1);
    }

    /**
     * Same search over vertical extents: a paragraph matches when top is at most y and bottom is
     * greater than y, so a y equal to one paragraph's bottom lands in the next one.
     */
    public static final int findParagraphByY(List paragraphInfoList, float y) {
        Intrinsics.f(paragraphInfoList, "paragraphInfoList");
        int size = paragraphInfoList.size() - 1;
        int i = 0;
        while (i <= size) {
            int mid = i + size >>> 1;
            ParagraphInfo info = (ParagraphInfo)paragraphInfoList.get(mid);
            int result = info.top > y ?
                    1 : info.bottom <= y ?
                    -1 : 0;
            
            if (result < 0) {
                i = mid + 1;
            } else if (result > 0) {
                size = mid - 1;
            } else {
                return mid;
            }
        }
        return -(i + 1);
    }

    /**
     * For opposite facing the destination is subtracted, and for the same facing it is added. With
     * source 90 and destination 270, opposite gives (90-270+360)%360 = 180 and same facing gives
     * (90+270)%360 = 0. The added 360 keeps the result non-negative only while both inputs lie in
     * 0–359.
     */
    public static int getRelativeImageRotation(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        int n = sourceRotationDegrees;

        if (isOppositeFacing) {
            n = ((n - destRotationDegrees) + 360) % 360;
        } else {
            n =  (n + destRotationDegrees) % 360;
        }

        // The formatted message is only built when this check on the tag passes, so String.format
        // costs nothing otherwise.
        if (Logger.e("CameraOrientationUtil")) {
            String tag = "CameraOrientationUtil";
            String msg = String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s",
                destRotationDegrees, sourceRotationDegrees, isOppositeFacing, n);
            Logger.a(tag, msg);
        }
        return n;
    }

    /**
     * Returns the scope cached in the ViewModel's tag bag, or creates and stores a new one. The
     * read is synchronized on the bag, and a null bag counts as no cached scope. setTagIfAbsent
     * returns whatever value is already stored under the key, so concurrent first calls still end
     * up sharing one scope.
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.f(viewModel, "<this>");

        HashMap bagOfTags = viewModel.mBagOfTags;
        Object tag;
        if (bagOfTags == null) {
            tag = null;
        } else {
            synchronized (bagOfTags) {
                tag = viewModel.mBagOfTags.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        CoroutineScope scope = (CoroutineScope) tag;
        if (scope != null) {
            return scope;
        }
        Job job = ResultKt.c();
        Unconfined unconfined = Unconfined.a;
        CoroutineDispatcher dispatcher = DebugHooks.INSTANCE.R0();
        // The new context combines a fresh job from ResultKt.c with the dispatcher from
        // DebugHooks, so each created scope has its own job.
        ScopeContext context = ScopeContext.Companion.Default.c((CoroutineContext) job, dispatcher);

        return viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new CloseableCoroutineScope(context));
    }

    /**
     * Wraps the tag in a TagElement and hands it to the modifier's r0, returning that result
     * instead of changing the receiver.
     */
    public static final Modifier withTag(Modifier Modifier, Object tag) {
        Intrinsics.f(Modifier, "<this>");
        return Modifier.r0(new TagElement(tag));
    }

    /**
     * Maps rotation codes 0, 1, 2 and 3 to 0, 90, 180 and 270 degrees, and any other code throws
     * IllegalArgumentException naming the value.
     */
    public static int surfaceRotationToDegrees(int surfaceRotation) {
        int rotationInDegrees = 0;
        if (surfaceRotation != 0) {
            if (surfaceRotation != 1) {
                if (surfaceRotation != 2) {
                    if (surfaceRotation != 3) {
                        throw new IllegalArgumentException(ComposeUtils.concat("Unsupported surface rotation: ", surfaceRotation));
                    }
                    rotationInDegrees = 270;
                } else {
                    rotationInDegrees = 180;
                }
            } else {
                rotationInDegrees = 90;
            }
        }
    return rotationInDegrees;
}

    /**
     * Any Throwable from parsing, including NumberFormatException from a bad port, is rethrown as
     * URLParserException with the input string as context. Fields already written before the
     * failure stay on the Url.
     */
    public static final Url parseUrlSafely(Url url, String urlString) {
        Intrinsics.f(url, "<this>");
        Intrinsics.f(urlString, "urlString");
        try {
            parseUrl(url, urlString);
            return url;
        } catch (Throwable th) {
            throw new URLParserException(urlString, th);
        }
    }

    public static final Url parseUrl(Url url, String urlString) throws URLDecodeException {
        Intrinsics.f(url, "<this>");
        Intrinsics.f(urlString, "urlString");

        // Finds the first non-whitespace index, or -1 when the string is empty or entirely
        // whitespace.
        int length = urlString.length();
        int start = 0;
        while (true) {
            if (start >= length) {
                start = -1;
                break;
            }
            int next = start + 1;
            if (!isWhitespaceChar(urlString.charAt(start))) {
                break;
            }
            start = next;
        }
        // Finds the last non-whitespace index, so end below is exclusive and everything after it
        // is ignored by later steps.
        int last = urlString.length() - 1;
        lastNonWhitespace: {
            if (last >= 0) {
                while (true) {
                    int previous = last - 1;
                    if (!isWhitespaceChar(urlString.charAt(last))) {
                        break lastNonWhitespace;
                    }
                    if (previous < 0) {
                        break;
                    }
                    last = previous;
                }
            }
            last = -1;
        }
        int end = last + 1;
        // Blank input returns the Url untouched.
        if (start == -1) {
            return url;
        }
        char firstChar = urlString.charAt(start);
        int index = start;
        // Position of the first character that is not allowed in a scheme, or -1
        int illegalIndex = (('a' <= firstChar && firstChar < '{') || ('A' <= firstChar && firstChar < '[')) ? -1 : start;
        int schemeLength;
        while (true) {
            if (index < end) {
                char current = urlString.charAt(index);
                if (current == ':') {
                    if (illegalIndex != -1) {
                        throw new IllegalArgumentException(Intrinsics.l("Illegal character in scheme at position ",
                                Integer.valueOf(illegalIndex)));
                    }
                    schemeLength = index - start;
                    break;
                }
                if (current != '/' && current != '?' && current != '#') {
                    if (illegalIndex == -1 && !('a' <= current && current < '{')
                            && !('A' <= current && current < '[')
                            && !('0' <= current && current < ':') && current != '.' && current != '+'
                            && current != '-') {
                        illegalIndex = index;
                    }
                    index++;
                    continue;
                }
            }
            schemeLength = -1;
            break;
        }
        // A leading ':' gives length 0 and leaves the protocol unchanged. The increment then skips
        // the colon itself.
        if (schemeLength > 0) {
            String scheme = urlString.substring(start, start + schemeLength);
            Intrinsics.e(scheme, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            url.protocol = UrlProtocol.Companion.createOrDefault(scheme);
            schemeLength++;
            start += schemeLength;
        }
        // Counts consecutive slashes after the scheme. The count decides between file handling,
        // authority parsing and relative-path merging below.
        int slashCount = 0;
        int position;
        while (true) {
            position = start + slashCount;
            if (position >= end || urlString.charAt(position) != '/') {
                break;
            }
            slashCount++;
        }
        boolean isFile = Intrinsics.a(url.protocol.name, "file");
        String path = "/";
        if (isFile) {
            if (slashCount != 2) {
                if (slashCount != 3) {
                    throw new IllegalArgumentException(Intrinsics.l("Invalid file url: ", urlString));
                }
                url.host = "";
                String filePath = urlString.substring(position, end);
                Intrinsics.e(filePath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                url.appendPath(Intrinsics.l("/", filePath));
            } else {
                int slashIndex = StringUtilsKt.z(urlString, '/', position, false, 4);
                if (slashIndex != -1 && slashIndex != end) {
                    String host = urlString.substring(position, slashIndex);
                    Intrinsics.e(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    url.host = host;
                    String encodedPath = urlString.substring(slashIndex, end);
                    Intrinsics.e(encodedPath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    url.encodedPath = encodedPath;
                } else {
                    String host = urlString.substring(position, end);
                    Intrinsics.e(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    url.host = host;
                }
            }
            return url;
        }
        // mailto must have no slashes and must contain '@'. The decoded text before it becomes
        // user and the text after it becomes host.
        if (Intrinsics.a(url.protocol.name, "mailto")) {
            if (!(slashCount == 0)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            int atIndex = StringUtilsKt.A(urlString, "@", position, false, 4);
            if (atIndex == -1) {
                throw new IllegalArgumentException(Strings.concatThree("Invalid mailto url: ", urlString, ", it should contain '@'."));
            }
            String user = urlString.substring(position, atIndex);
            Intrinsics.e(user, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            url.user = UrlCodec.decode(user);
            atIndex++;
            String host = urlString.substring(atIndex, end);
            Intrinsics.e(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            url.host = host;
            return url;
        }
        // Authority parsing. Each pass finds the next of '@', '/', '\\', '?' or '#'. While that
        // delimiter is '@', the text before it is decoded as user, or as user and password when a
        // colon outside brackets splits it, and position moves past the '@'. A returned value of 0
        // or less is treated as no delimiter, so the host runs to end.
        if (slashCount >= 2) {
            int hostEnd;
            while (true) {
                Integer delimiter = StringUtilsKt.B(urlString, ComposeExtensions.toCharArray("@/\\?#"), position, false);
                if (delimiter.intValue() <= 0) {
                    delimiter = null;
                }
                if (delimiter == null) {
                    hostEnd = end;
                } else {
                    hostEnd = delimiter;
                }
                if (hostEnd >= end || urlString.charAt(hostEnd) != '@') {
                    break;
                }
                int colonIndex = indexOfColonOutsideBrackets(urlString, position, hostEnd);
                if (colonIndex != -1) {
                    String user = urlString.substring(position, colonIndex);
                    Intrinsics.e(user, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    url.user = UrlCodec.decode(user);
                    colonIndex++;
                    String password = urlString.substring(colonIndex, hostEnd);
                    Intrinsics.e(password, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    url.password = UrlCodec.decode(password);
                } else {
                    String user = urlString.substring(position, hostEnd);
                    Intrinsics.e(user, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    url.user = UrlCodec.decode(user);
                }
                position = hostEnd + 1;
            }
            // Bracket-aware search so an IPv6 host such as "[::1]:80" splits only at the colon
            // after ']'. A result of 0 or less means no port.
            Integer portColon = indexOfColonOutsideBrackets(urlString, position, hostEnd);
            if (portColon.intValue() <= 0) {
                portColon = null;
            }
            int portStart;
            if (portColon == null) {
                portStart = hostEnd;
            } else {
                portStart = portColon;
            }
            String host = urlString.substring(position, portStart);
            Intrinsics.e(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            url.host = host;
            // Skips the colon. Without a colon portStart was hostEnd, so the increment passes
            // hostEnd and port becomes 0. "host:8080" yields port 8080, and non-digits make
            // parseInt throw.
            if (++portStart < hostEnd) {
                String port = urlString.substring(portStart, hostEnd);
                Intrinsics.e(port, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                url.port = Integer.parseInt(port);
            } else {
                url.port = 0;
            }
            position = hostEnd;
        }
        if (position >= end) {
            end--;
            url.encodedPath = urlString.charAt(end) != '/' ? "" : path;
            return url;
        }
        // A relative path (no leading slash) keeps the existing encodedPath through its last '/'.
        // For "/a/b" and input "c" the base is "/a/". A path already ending in '/' is kept whole,
        // and one with no slash leaves path as "/". Any leading slash replaces the base with "".
        if (slashCount == 0) {
            int lastSlash = StringUtilsKt.C(url.encodedPath, '/');
            if (lastSlash != url.encodedPath.length() - 1) {
                if (lastSlash != -1) {
                    String encodedPath = url.encodedPath;
                    lastSlash++;
                    path = encodedPath.substring(0, lastSlash);
                    Intrinsics.e(path, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
            } else {
                path = url.encodedPath;
            }
        } else {
            path = "";
        }
        url.appendPath(path);
        Integer pathDelimiter = StringUtilsKt.B(urlString, ComposeExtensions.toCharArray("?#"), position, false);
        if (pathDelimiter.intValue() <= 0) {
            pathDelimiter = null;
        }
        int pathEnd;
        if (pathDelimiter == null) {
            pathEnd = end;
        } else {
            pathEnd = pathDelimiter;
        }
        String rawPath = urlString.substring(position, pathEnd);
        Intrinsics.e(rawPath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String basePath = url.encodedPath;
        ArrayList allowedChars = UrlCodec.allowedChars;
        StringBuilder appendDecoded = new StringBuilder();
        Charset charset = Charsets.charset;
        int i = 0;
        // Copies '/', safe path characters and safe query characters as they are. Runs of '%'
        // followed by two hex characters are kept so already-encoded input is not encoded twice.
        // Every other character, including a '%' too close to the end, goes through a fresh
        // charset encoder and UrlCodec.appendBytes.
        while (i < rawPath.length()) {
            char current = rawPath.charAt(i);
            if (current != '/' && !UrlCodec.safePathChars.contains(current) && !UrlCodec.safeQueryChars.contains(current)) {
                if (current == '%') {
                    int secondDigit = i + 2;
                    if (secondDigit < rawPath.length()) {
                        ArrayList hexChars = UrlCodec.hexChars;
                        int firstDigit = i + 1;
                        if (hexChars.contains(rawPath.charAt(firstDigit)) && hexChars.contains(rawPath.charAt(secondDigit))) {
                            // Already percent-encoded, keep as is
                            appendDecoded.append(current);
                            appendDecoded.append(rawPath.charAt(firstDigit));
                            appendDecoded.append(rawPath.charAt(secondDigit));
                            i += 3;
                            continue;
                        }
                    }
                }
                // A surrogate character is encoded together with the following one
                int charCount = (Intrinsics.h(55296, current) <= 0 && Intrinsics.h(current, 57343) <= 0) ? 2 : 1;
                CharsetEncoder newEncoder = charset.newEncoder();
                Intrinsics.e(newEncoder, "charset.newEncoder()");
                int next = charCount + i;
                UrlCodec.appendBytes(CodecUtils.encode(newEncoder, rawPath, i, next), new ByteAppender(appendDecoded));
                i = next;
                continue;
            }
            appendDecoded.append(current);
            i++;
        }
        String sb = appendDecoded.toString();
        Intrinsics.e(sb, "StringBuilder().apply(builderAction).toString()");

        // basePath was read after the first appendPath, so the encoded segment is joined onto that
        // merged base rather than onto the Url's original path.
        url.appendPath(Intrinsics.l(basePath, sb));
        // A '?' as the last character only sets trailingQuery. Otherwise the text up to '#' or end
        // is parsed into parameters, and pathEnd moves past it so the fragment check starts at
        // '#'.
        if (pathEnd < end && urlString.charAt(pathEnd) == '?') {
            if (++pathEnd == end) {
                url.trailingQuery = true;
                pathEnd = end;
            } else {
                Integer hashIndex = StringUtilsKt.z(urlString, '#', pathEnd, false, 4);
                if (hashIndex.intValue() <= 0) {
                    hashIndex = null;
                }
                int queryEnd;
                if (hashIndex == null) {
                    queryEnd = end;
                } else {
                    queryEnd = hashIndex;
                }
                UrlParameters parameters = url.parameters;
                String query = urlString.substring(pathEnd, queryEnd);
                Intrinsics.e(query, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                QueryParser.parseQueryInto(parameters, query);
                pathEnd = queryEnd;
            }
        }
        // The fragment is stored exactly as written, with no decoding or encoding.
        if (pathEnd < end && urlString.charAt(pathEnd) == '#') {
            pathEnd++;
            String fragment = urlString.substring(pathEnd, end);
            Intrinsics.e(fragment, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            url.fragment = fragment;
        }
        return url;
    }

    /**
     * Casts the holder's value, so a holder carrying anything other than a LocaleValue throws
     * ClassCastException here.
     */
    public static final Locale getLocale(LocaleHolder holder) {
        Intrinsics.f(holder, "<this>");
        return ((LocaleValue) holder.value).locale;
    }

    @Override
    public Object get() {
        Dispatcher dispatcher = Dispatchers.c;
        return AppRuntime.INSTANCE.b().D();
    }

    /**
     * Places n in the upper 32 bits and zero in the lower 32, so 1 packs to 4294967296 and -1 to
     * 0xFFFFFFFF00000000.
     */
    public static final long toPackedLong(int n) {
        PackedValue.Companion companion = PackedValue.INSTANCE;
        int n2 = n;
        return (n2 & 0xFFFFFFFFL) << 32 | (0 & 0xFFFFFFFFL);
    }
    
    /**
     * The constructor always allocates, so two calls with equal values give distinct objects that
     * compare unequal with ==.
     */
    public static final Long boxLong(long value) {
        return new Long(value);
    }

    /**
     * toIndex equal to size is allowed because it is an exclusive bound, and only larger values
     * throw.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Unwraps the config value only when it is a SemanticsOption, and returns null for any other
     * value, including null.
     */
    public static final Object getOptionalValue(SemanticsConfig semanticsConfig) {
        Intrinsics.f(semanticsConfig, "<this>");
        Object value = semanticsConfig.x();
        SemanticsOption option = (value instanceof SemanticsOption) ? (SemanticsOption) value : null;
        return option != null ? option.b() : null;
    }

    /**
     * Scans from startIndex to the exclusive endIndex and ignores colons between '[' and ']'. In
     * "[::1]:80" it returns 5, and with no qualifying colon it returns -1.
     */
    public static final int indexOfColonOutsideBrackets(String urlString, int startIndex, int endIndex) {
        String urlString2 = urlString;
        int startIndex2 = startIndex;
        boolean bracketsOpen = false;
        int i = startIndex2;
        int endIndex2 = endIndex;
        while (i < endIndex2) {
            char c = urlString2.charAt(i);
            if (c == '[') {
                bracketsOpen = true;
            } else if (c == ']') {
                bracketsOpen = false;
            } else if (c == ':' && !bracketsOpen) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Accepting either test also covers Unicode space separators such as the no-break space, which
     * Character.isWhitespace alone rejects.
     */
    public static final boolean isWhitespaceChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
