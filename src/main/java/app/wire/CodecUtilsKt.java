/*
 * Static helpers that share no state: exception builders for codec and serialization errors, an
 * animator-timing helper, three packet readers, a URL-to-builder parser, ASCII lowercasing, and
 * mappers from TeldeRia grids, items and pages to stored entities. The three readers share one
 * chunk loop. Each gets a first chunk, copies as much as that chunk holds, and then either hands
 * the chunk to ce.f_2.c (when finished or on failure) or moves on through ce.f_2.h. The methods
 * whose names begin with throw, and sneakyThrow, never return normally. sneakyThrow lets checked
 * exceptions leave methods that declare none.
 */
package app.wire;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

import grid.storage.FolderEntity;
import grid.storage.StoredGrid;
import grid.storage.StoredGridItem;
import telderia.TeldeRia;
import telderia.TeldeRiaItem;
import telderia.TeldeRiaItemPosition;
import telderia.TeldeRiaPage;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.SerializationException;

public final class CodecUtilsKt {

    /**
     * Always throws IllegalArgumentException with the code point in lowercase hex, so 55296 prints
     * as d800; the Void return is never produced.
     */
    public static final Void throwMalformedCodePoint(int codePoint) {
        throw new IllegalArgumentException("Malformed code-point " + Integer.toHexString(codePoint) + " found");
    }

    // Adds a zero-value animator lasting as long as the longest animation, then plays all together.
    public static void playAfterAllWithZeroDuration(AnimatorSet $this$playAfterAll, List animations) {
        int size = animations.size();
        long maxDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animations.get(i);
            long startDelay = animator.getStartDelay();
            // Each animator counts as start delay plus duration, so one with delay 100 and
            // duration 300 ends at 400 ms; the largest such end becomes the filler's duration.
            maxDuration = Math.max(maxDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(maxDuration);
        // The filler goes into the caller's own list at index 0, so the list grows by one and must
        // accept add. With an empty list the filler lasts 0 ms.
        animations.add(0, animator);
        $this$playAfterAll.playTogether(animations);
    }

    /**
     * Copies up to byteCount bytes across successive chunks and returns how many were copied; it
     * returns 0 when no first chunk exists. Example: asking for 10 with chunks holding 4 and 2,
     * and no third chunk, copies 4 then 2 and returns 10 − 4 = 6.
     */
    public static final int readAvailableBytes(td.q_2 packet, byte[] bytes, int offset, int byteCount) {
        int length = byteCount;
        ud.a_2 chunk = ce.f_2.g(packet, 1);
        if (chunk != null) {
            while (true) {
                boolean hasMore;
                try {
                    td.g_2 state = chunk.w_3;
                    // Each copy is capped at the chunk's w_3.c − w_3.b, so a chunk with a
                    // difference of 4, while 10 bytes are still wanted, adds 4.
                    int size = Math.min(length, state.c - state.b);
                    BufferReads.readFully(chunk, bytes, offset, size);
                    length -= size;
                    offset += size;
                    hasMore = length > 0;
                } catch (Throwable e) {
                    ce.f_2.c(packet, chunk);
                    throw e;
                }
                if (!hasMore) {
                    ce.f_2.c(packet, chunk);
                    break;
                }
                // A null from ce.f_2.h ends the loop with bytes still outstanding, which makes the
                // return value smaller than byteCount.
                ud.a_2 next = ce.f_2.h(packet, chunk);
                if (next == null) {
                    break;
                }
                chunk = next;
            }
        }
        return byteCount - length;
    }

    /**
     * Same chunk loop as readAvailableBytes, but it writes into a ByteBuffer at a long destination
     * offset and reports a distinct end marker.
     */
    public static final long readAvailableBuffer(td.q_2 packet, ByteBuffer byteBuffer, long offset, long byteCount) {
        long length = byteCount;
        ud.a_2 chunk = ce.f_2.g(packet, 1);
        if (chunk != null) {
            while (true) {
                boolean hasMore;
                try {
                    td.g_2 state = chunk.w_3;
                    // The int cast keeps the value because the minimum never exceeds the chunk's
                    // int difference c − b.
                    int size = (int) Math.min(length, state.c - state.b);
                    // qd.c_2.b is given the chunk's w_3.b as the source position and offset as the
                    // destination position, and chunk.e(size) then follows each copy.
                    qd.c_2.b(chunk.a, byteBuffer, chunk.w_3.b, size, offset);
                    chunk.e(size);
                    length -= size;
                    offset += size;
                    hasMore = length > 0L;
                } catch (Throwable e) {
                    ce.f_2.c(packet, chunk);
                    throw e;
                }
                if (!hasMore) {
                    ce.f_2.c(packet, chunk);
                    break;
                }
                ud.a_2 next = ce.f_2.h(packet, chunk);
                if (next == null) {
                    break;
                }
                chunk = next;
            }
        }
        long read = byteCount - length;
        // -1 is returned only when nothing was copied and packet.L0() is true. Otherwise the count
        // is returned, and it can be 0.
        return read == 0L && packet.L0() ? -1L : read;
    }

    /**
     * Same copy loop as readAvailableBytes, but a shortfall is not returned as a count: any length
     * still above 0 goes to g8.b0_2.t, and the method does not return normally in that case.
     */
    public static final void readFullyBytes(td.q_2 packet, byte[] bytes, int offset, int byteCount) {
        int length = byteCount;
        ud.a_2 chunk = ce.f_2.g(packet, 1);
        if (chunk != null) {
            while (true) {
                boolean hasMore;
                try {
                    td.g_2 state = chunk.w_3;
                    int size = Math.min(length, state.c - state.b);
                    BufferReads.readFully(chunk, bytes, offset, size);
                    length -= size;
                    offset += size;
                    hasMore = length > 0;
                } catch (Throwable e) {
                    ce.f_2.c(packet, chunk);
                    throw e;
                }
                if (!hasMore) {
                    ce.f_2.c(packet, chunk);
                    break;
                }
                ud.a_2 next = ce.f_2.h(packet, chunk);
                if (next == null) {
                    break;
                }
                chunk = next;
            }
        }
        if (length > 0) {
            g8.b0_2.t(length);
            throw null;
        }
    }

    /**
     * Fills the given builder from the URL and returns that same builder. Fields are only
     * overwritten where the URL supplies a value, so values already in the builder survive for
     * absent parts such as host or fragment.
     */
    public static final tc.q0_2 parseUrlInto(tc.q0_2 $this$parseUrlInto, URL url) {
        URI uri;
        try {
            uri = url.toURI();
        } catch (URISyntaxException e) {
            // The checked URISyntaxException from toURI is rethrown unchanged through sneakyThrow,
            // so this method declares no checked exceptions.
            throw sneakyThrow(e);
        }
        String scheme = uri.getScheme();
        if (scheme != null) {
            // The scheme is mapped through tc.r0_2.c.a, and the result's b value seeds c; an
            // explicit port or the http/https defaults below may replace it.
            tc.r0_2 protocol = tc.r0_2.c.a(scheme);
            $this$parseUrlInto.a = protocol;
            $this$parseUrlInto.c = protocol.b;
        }
        if (uri.getPort() > 0) {
            $this$parseUrlInto.c = uri.getPort();
        } else {
            String scheme2 = uri.getScheme();
            if ("http".equals(scheme2)) {
                $this$parseUrlInto.c = 80;
            } else if ("https".equals(scheme2)) {
                $this$parseUrlInto.c = 443;
            }
        }

        String userInfo = uri.getUserInfo();
        if (userInfo != null) {
            String userInfo2 = uri.getUserInfo();
            if (userInfo2.length() > 0) {
                // Non-empty user info such as "bob:pw" is split on ':' by ue.u_2.N. The list is
                // then read through ae.t_2.V and ae.t_2.Y(list, 1) into d and e.
                List list = ue.u_2.N(uri.getUserInfo(), new String[]{":"});
                $this$parseUrlInto.d = (String) ae.t_2.V(list);
                $this$parseUrlInto.e = (String) ae.t_2.Y(list, 1);
            }
        }

        String host = uri.getHost();
        if (host != null) {
            // A URI without authority has a null host, which leaves b as it was.
            $this$parseUrlInto.b = host;
        }

        String rawPath = uri.getRawPath();
        // getRawPath keeps percent-escapes, whereas getQuery and getFragment below return decoded
        // text.
        $this$parseUrlInto.f = rawPath;
        $this$parseUrlInto.g.c = 4;
        String query = uri.getQuery();
        if (query != null) {
            // The query is parsed into g only when present; g.c is set to 4 beforehand either way.
            QueryParser.parseInto($this$parseUrlInto.g, query);
        }

        // An empty query keeps its trailing '?'.
        String query2 = uri.getQuery();
        if (query2 != null && query2.length() == 0) {
            $this$parseUrlInto.i = true;
        }

        String fragment = uri.getFragment();
        if (fragment != null) {
            $this$parseUrlInto.h = fragment;
        }

        return $this$parseUrlInto;
    }

    /**
     * Always throws SerializationException scoped by baseClass.a(). A null klassDiscriminator
     * gives the missing-discriminator message; any other value names the unregistered class.
     */
    public static final Void throwSerializationError(String klassDiscriminator, se.c_2 baseClass) {
        String message;
        String str = "in the scope of '" + baseClass.a() + '\'';
        if (klassDiscriminator == null) {
            message = "Class discriminator was missing and no default polymorphic serializers were registered " + str;
        } else {
            message = "Class '" + klassDiscriminator + "' is not registered for polymorphic serialization " + str + ".\nMark the base class as 'sealed' or register the serializer explicitly.";
        }
        throw new SerializationException(message);
    }

    /**
     * Returns the same String instance when no character changes. Otherwise it copies the
     * unchanged prefix and lowers the rest through toLowerAsciiChar. Example: "abC1" stops the
     * scan at i = 2, copies "ab", then appends "c1", giving "abc1".
     */
    public static final String toLowerAsciiString(String str) {
        int length = str.length();
        int i = 0;
        // Find the first character that changes when lowered.
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            }
            char c = str.charAt(i);
            if (toLowerAsciiChar(c) != c) {
                break;
            }
            i += 1;
        }
        if (i == -1) {
            return str;
        }
        int length2 = str.length();
        StringBuilder builder = new StringBuilder(length2);
        builder.append(str, 0, i);
        // The loop appends from i up to and including last, the index ue.u_2.w gives for str.
        int last = ue.u_2.w(str);
        if (i <= last) {
            while (true) {
                builder.append(toLowerAsciiChar(str.charAt(i)));
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        return builder.toString();
    }

    /**
     * NamedGrid keeps its name, FlatGrid becomes DefaultGrid and WideGrid becomes TemplateGrid,
     * each keeping the grid id. LabeledGrid is rejected with a plain checked Exception thrown
     * through sneakyThrow, and any other subtype raises NoWhenBranchMatchedException.
     */
    public static final StoredGrid toSoundEntry(TeldeRia grid) {
        if (grid instanceof TeldeRia.NamedGrid) {
            return new StoredGrid.NamedGrid(grid.id, ((TeldeRia.NamedGrid) grid).name);
        } else if (grid instanceof TeldeRia.FlatGrid) {
            return new StoredGrid.DefaultGrid(grid.id);
        } else if (grid instanceof TeldeRia.WideGrid) {
            return new StoredGrid.TemplateGrid(grid.id);
        } else if (grid instanceof TeldeRia.LabeledGrid) {
            throw sneakyThrow(new Exception("Soundboards shouldn't be stored"));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Every branch copies the item id, its page's id and the position's x and y. The subtype then
     * picks the stored class, and a few subtypes add one more value. The first matching instanceof
     * decides the result.
     */
    public static final StoredGridItem toSoundboardItem(TeldeRiaItem $this$toSoundboardItem) {
        // The eight action subtypes map one-to-one onto StoredGridItem.Action classes with no
        // extra data, for example BackActionItem to TextItem and SearchActionItem to GroupItem.
        if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.BackActionItem) {
            String id = $this$toSoundboardItem.id;
            String pageId = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.TextItem(id, pageId, position.x, position.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.RefreshActionItem) {
            String id2 = $this$toSoundboardItem.id;
            String pageId2 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position2 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.TimerItem(id2, pageId2, position2.x, position2.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.HelpActionItem) {
            String id3 = $this$toSoundboardItem.id;
            String pageId3 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position3 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.MenuItem(id3, pageId3, position3.x, position3.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.SettingsActionItem) {
            String id4 = $this$toSoundboardItem.id;
            String pageId4 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position4 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.LinkItem(id4, pageId4, position4.x, position4.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.HomeActionItem) {
            String id5 = $this$toSoundboardItem.id;
            String pageId5 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position5 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.HotkeyItem(id5, pageId5, position5.x, position5.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.ForwardActionItem) {
            String id6 = $this$toSoundboardItem.id;
            String pageId6 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position6 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.ActionItem(id6, pageId6, position6.x, position6.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.ExitActionItem) {
            String id7 = $this$toSoundboardItem.id;
            String pageId7 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position7 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.FolderItem(id7, pageId7, position7.x, position7.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.ActionItem.SearchActionItem) {
            String id8 = $this$toSoundboardItem.id;
            String pageId8 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position8 = $this$toSoundboardItem.position;
            return new StoredGridItem.Action.GroupItem(id8, pageId8, position8.x, position8.y);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.FolderItem) {
            String id9 = $this$toSoundboardItem.id;
            String pageId9 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position9 = $this$toSoundboardItem.position;
            // A folder keeps childGridId, the id of the grid it opens into.
            return new StoredGridItem.SequencedItem(id9, pageId9, position9.x, position9.y, ((TeldeRiaItem.FolderItem) $this$toSoundboardItem).childGridId);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.FreeVoiceSlotItem) {
            String id10 = $this$toSoundboardItem.id;
            String pageId10 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position10 = $this$toSoundboardItem.position;
            TeldeRiaItem.FreeVoiceSlotItem voiceSlotItem = (TeldeRiaItem.FreeVoiceSlotItem) $this$toSoundboardItem;
            // A free voice slot stores its slotIndex and the result of getLastVoiceId.
            return new StoredGridItem.VoiceItemWithLast(id10, pageId10, position10.x, position10.y, voiceSlotItem.slotIndex, voiceSlotItem.getLastVoiceId());
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.SoundItem) {
            String id11 = $this$toSoundboardItem.id;
            String pageId11 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position11 = $this$toSoundboardItem.position;
            // Sound, soundboard and voice items store only the id of the object they point to, not
            // the object itself.
            return new StoredGridItem.SoundItem(id11, pageId11, position11.x, position11.y, ((TeldeRiaItem.SoundItem) $this$toSoundboardItem).getSound().id);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.SoundboardItem) {
            String id12 = $this$toSoundboardItem.id;
            String pageId12 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position12 = $this$toSoundboardItem.position;
            return new StoredGridItem.SoundboardItem(id12, pageId12, position12.x, position12.y, ((TeldeRiaItem.SoundboardItem) $this$toSoundboardItem).getSoundboard().id);
        } else if ($this$toSoundboardItem instanceof TeldeRiaItem.VoiceItem) {
            String id13 = $this$toSoundboardItem.id;
            String pageId13 = $this$toSoundboardItem.getPage().id;
            TeldeRiaItemPosition position13 = $this$toSoundboardItem.position;
            return new StoredGridItem.VoiceItem(id13, pageId13, position13.x, position13.y, ((TeldeRiaItem.VoiceItem) $this$toSoundboardItem).getVoice().id);
        } else {
            // A TeldeRiaItem subtype not matched above ends here.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final FolderEntity toSoundboardEntry(TeldeRiaPage $this$toSoundboardEntry) {
        // The entity holds the page id, the id of the page's soundboard and the page's gridId, in
        // that order.
        return new FolderEntity($this$toSoundboardEntry.id, $this$toSoundboardEntry.getSoundboard().id, $this$toSoundboardEntry.gridId);
    }

    public static final Void throwUnsupportedByteCode(byte byteCode) {
        // Masking with 255 turns a signed byte into 0..255, so byte -1 prints as "ff" rather than
        // "-1".
        String intToString = Integer.toString(byteCode & 255, 16);
        // Left-pad the hex digits with '0' to two characters.
        CharSequence padded;
        // Single hex digits get one leading '0', so byte 5 reads "0x05". Two-digit values pass
        // through whole.
        if (2 > intToString.length()) {
            StringBuilder builder = new StringBuilder(2);
            for (int i = 1; i <= 2 - intToString.length(); i++) {
                builder.append('0');
            }
            builder.append((CharSequence) intToString);
            padded = builder;
        } else {
            padded = intToString.subSequence(0, intToString.length());
        }
        String str2 = "Unsupported byte code, first byte is 0x" + padded.toString();
        throw new IllegalStateException(str2);
    }

    /**
     * Sums element hash codes, with null counting as 0, which is the java.util Set.hashCode rule.
     * The sum wraps on int overflow and does not depend on iteration order.
     */
    public static int computeSetHashCode(Set $this$computeSetHashCode) {
        int hashCode = 0;
        for (Object element : $this$computeSetHashCode) {
            hashCode += element != null ? element.hashCode() : 0;
        }
        return hashCode;
    }

    public static final hd.l_2 wrapString(String str) {
        return new hd.l_2(str);
    }

    public static final long packIntsToLong(int upper, int lower) {
        // upper fills the high 32 bits, and lower is masked so a negative lower cannot sign-extend
        // into them. Example: upper 1 and lower -1 give 0x1FFFFFFFF.
        return (long) upper << 32 | lower & 0xFFFFFFFFL;
    }

    public static final m0.l_2 animateVectorValue(m0.e1_2 $this$animateValue, long playTimeMillis, m0.l_2 initialValue, m0.l_2 targetValue, m0.l_2 initialVelocity) {
        // Milliseconds become nanoseconds by multiplying by 1,000,000, so 16 ms is passed as
        // 16,000,000 before the call to c.
        long playTimeNanos = playTimeMillis * 1000000L;
        return $this$animateValue.c(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * Builds the exception but does not throw it, so the caller must throw it. The message assumes
     * offset 0: length 5 and arrayLength 3 read "0 (offset) + 5 (length) > 3 (array.length)".
     */
    public static final Throwable indexOutOfBoundsError(int length, int arrayLength) {
        return new IndexOutOfBoundsException("0 (offset) + " + length + " (length) > " + arrayLength + " (array.length)");
    }

    // Lowers 'A'..'Z' directly, leaves other ASCII as is and lowers non-ASCII through Character.
    public static final char toLowerAsciiChar(char c) {
        if (c >= 65 && c < 91) {
            // Adding 32 moves 'A' (65) to 'a' (97) and 'Z' (90) to 'z' (122).
            return (char) (c + 32);
        }
        if (c >= 128) {
            return Character.toLowerCase(c);
        }
        return c;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
