/*
 * Collects unrelated stateless helpers in one object: serialization descriptor utilities, a
 * Compose border animation, bit packing of ranges and shorts, a keyed MAC-based byte expansion,
 * walks over linked node chains, and leveled Android logging with a lenient string formatter.
 * Every logging function passes through isLoggable, which compares the requested level with a
 * configured threshold and falls back to error-only output. The only mutable state is
 * instanceCache, which getOrCreateInstance creates lazily and reads while holding the monitor of
 * the Helpers class.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.SecretKey
import kotlin.reflect.KClass
import kotlin.reflect.KType

object Helpers {

    fun elementNameSet(descriptor: SerialDescriptor): Set<String>
    {
        // Descriptors of type gf.l_2 supply their own set through h(), so the per-element copy
        // below is skipped for them.
        if (descriptor is gf.l_2) return descriptor.h()

        // Sized to the element count up front; repeated names collapse into one entry, so the set
        // can be smaller than elementsCount.
        val names = HashSet<String>(descriptor.elementsCount)

        repeat(descriptor.elementsCount)
        {
            names.add(descriptor.getElementName(it))
        }

        return names
    }

    fun toDescriptorArray(typeParameterDescriptors: List<SerialDescriptor>?): Array<SerialDescriptor>
    {
        // Null and empty lists both return the shared emptyDescriptors array rather than a new
        // zero-length one.
        return typeParameterDescriptors?.takeIf { it.isNotEmpty() }?.toTypedArray()
            ?: emptyDescriptors
    }

    val emptyDescriptors: Array<SerialDescriptor> = arrayOf()

    /**
     * Produces a border whose width follows focus and whose color comes from icons.e; expanded is
     * only forwarded to that call.
     */
    @Composable
    fun animateSize(
        enabled: Boolean,
        expanded: Boolean,
        interactionSource: InteractionSource,
        icons: y0.c5_2,
        focusedSize: Float,
        defaultSize: Float
    ) : State<BorderStroke>
    {
        val focused by interactionSource.collectIsFocusedAsState()
        val expandedRatio by icons.e(enabled, expanded, interactionSource)

        val size = if (focused) focusedSize else defaultSize
        // When enabled, a focus change animates the width over 150 ms, for example from
        // defaultSize 1 to focusedSize 2; when disabled the width stays at defaultSize whatever
        // the focus.
        val sizeAnimation = if (enabled) {
            val tweenSpec = tween<Dp>(durationMillis = 150)
            animateDpAsState(
                targetValue = Dp(size),
                animationSpec = tweenSpec,
            )
        } else {
            rememberUpdatedState(Dp(defaultSize))
        }
        // The stroke is rebuilt on each recomposition from the current animated width and color,
        // and rememberUpdatedState hands it out as a State.
        return rememberUpdatedState(BorderStroke(sizeAnimation.value, SolidColor(expandedRatio)))
    }


    /**
     * A type parameter such as T has a classifier that is not a KClass, so it reaches the throw.
     */
    fun KType.asKClass(): KClass<*> = classifier as? KClass<*>
        ?: throw IllegalStateException("Only KClass supported as classifier, got $classifier")


    fun getCreationExtras(owner: androidx.lifecycle.o0_2): u4.a_2 =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else u4.a_2.a_3.b

    fun logCallerInfo() = try {
        // Reads a fixed depth of 3 frames into the current stack to name a caller further up; a
        // stack too short for that index lands in the catch, which logs at error level instead.
        // Output only appears when verbose passes isLoggable.
        logVerbose(
            "Iterable Call", Thread.currentThread().stackTrace[3].fileName + " => "
                    + Thread.currentThread().stackTrace[3].className + " => "
                    + Thread.currentThread().stackTrace[3].methodName + " => Line #"
                    + Thread.currentThread().stackTrace[3].lineNumber
        )
    } catch (e: Exception) {
        logError("Iterable Call", "Couldn't print info")
    }

    /**
     * Created on the first getOrCreateInstance call and only touched while holding the Helpers
     * class monitor.
     */
    var instanceCache: y7.x_2<z7.db_2, z7.lb_2>? = null

    fun getOrCreateInstance(algorithmName: String?): z7.lb_2 {
        synchronized(Helpers::class.java) {
            // bit 1: enableFirelog set, bit 2: firelogEventType set
            val setFlags = 1 or 2
            if (setFlags != 3) {
                val missing = StringBuilder()
                if ((setFlags and 1) == 0) {
                    missing.append(" enableFirelog")
                }
                if ((setFlags and 2) == 0) {
                    missing.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:$missing")
            }
            // Only algorithmName varies between keys; the other two constructor arguments are
            // fixed.
            val key = z7.db_2(algorithmName, true, 1)
            // Locking the same monitor again is reentrant and does not block; because the null
            // check and assignment run under that lock, the cache is created once even with
            // concurrent first calls.
            synchronized(Helpers::class.java) {
                if (instanceCache == null) {
                    instanceCache = y7.x_2(1)
                }
                return instanceCache!!.b(key)
            }
        }
    }

    fun hkdfExpand(
        secret: SecretKey,
        label: ByteArray,
        salt: ByteArray,
        length: Int
    ): ByteArray {
        // Label and salt are joined into one info value that seeds the first round and is mixed
        // into every block.
        val realInfo = label + salt

        val mac = Mac.getInstance(secret.algorithm)
        // Lengths below 12 are rejected, after the Mac has already been looked up from the key's
        // algorithm name.
        require(length >= 12)

        // each round: A(i) = HMAC(A(i-1)), block = HMAC(A(i) || seed), starting with A(0) = seed
        var prevBlock = realInfo
        var result = byteArrayOf()

        // Each pass appends one full MAC output, so with a 32-byte MAC and length 40 the loop runs
        // twice, builds 64 bytes, and the final copy keeps the first 40.
        while (result.size < length) {
            // Each of the two computations starts from a freshly reset and re-keyed MAC.
            mac.reset()
            mac.init(secret)
            mac.update(prevBlock)
            prevBlock = mac.doFinal()

            mac.reset()
            mac.init(secret)
            mac.update(prevBlock)
            mac.update(realInfo)
            val block = mac.doFinal()

            result = result + block
        }

        return  result.copyOf(length)
    }

    /**
     * Follows cause links until a throwable with no cause; a throwable without a cause is returned
     * as it is.
     */
    fun rootCause(e: Throwable): Throwable {
        var c = e
        while (c.cause != null) {
            c = c.cause!!
        }
        return c
    }

    fun createResolver(context: Context): t2.g_2.b_2
    {
        return t2.i_2(t2.a_2(context), t2.c_2.a(context))
    }

    /**
     * The packed value holds start in the high 32 bits and end in the low 32 bits, the layout
     * packRange writes.
     */
    fun clampRange(packedRange: Long, size: Int): Long
    {
        val start = (packedRange shr 32).toInt()
        // The low bits are read back as a signed Int, so an end of 2^31 or more comes out negative
        // and is clamped to 0.
        val end = (packedRange and 0xFFFFFFFF).toInt()

        val clampedStart = start.coerceIn(0, size)
        val clampedEnd = end.coerceIn(0, size)

        // Unchanged values return the original Long; for example start 5, end 20 with size 10
        // becomes packRange(5, 10).
        return if (clampedStart == start && clampedEnd == end) packedRange
        else packRange(clampedStart, clampedEnd)
    }

    fun packRange(start: Int, end: Int): Long
    {
        require(start >= 0) { "start cannot be negative. [start: $start]" }
        require(end >= 0) { "end cannot negative. [end: $end]" }
        // Only the low 32 bits of end are kept; packRange(1, 2) is 0x0000000100000002.
        return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFF)
    }

    /**
     * Fills the hint only when an InputConnection exists and the editor has no hint yet; the
     * connection is returned unchanged either way.
     */
    fun applyHintText(ic: InputConnection?, outAttrs: EditorInfo, view: View): InputConnection?
    {
        // Get hintText from one of our parent view if possible.
        if (ic != null && outAttrs.hintText == null) {
            var parent = view.parent
            // The walk stops at the first ancestor that is not a View, such as the hierarchy's
            // root, or at the nearest WithHint ancestor, whose hint wins over any further up.
            while (parent !== null && parent is View) {
                if (parent is WithHint) {
                    outAttrs.hintText = parent.hint
                    break
                }
                parent = parent.parent
            }
        }
        return ic
    }

    fun packShorts(first: Short, second: Short): Int {
        // Masking with 0xFFFF stops a negative short from sign-extending; packShorts(1, -1) gives
        // 0x0001FFFF.
        return ((first.toInt() and 0xFFFF) shl 16) or (second.toInt() and 0xFFFF)
    }

    /**
     * Follows X() from the given node and returns the node for which X() is null, which is the
     * starting node itself if its X() is null.
     */
    fun lastInChain(current: ud.a_2): ud.a_2
    {
        var c = current
        while (true) {
            c = c.X() ?: return c
        }
    }

    /**
     * Each logging function checks isLoggable first and prefixes the message with a level marker
     * before the Android Log call.
     */
    fun logVerbose(tag: String, msg: String) {
        if (isLoggable(Log.VERBOSE)) {
            val message = " \uD83D\uDC9B $msg"
            Log.v(tag, message)
        }
    }

    fun logDebug(tag: String, msg: String) {
        if (isLoggable(Log.DEBUG)) {
            val message = " \uD83D\uDC9A $msg"
            Log.d(tag, message)
        }
    }

    fun logWarning(tag: String, msg: String) {
        if (isLoggable(Log.WARN)) {
            val message = " \uD83E\uDDE1\uFE0F $msg"
            Log.w(tag, message)
        }
    }

    fun logError(tag: String, msg: String) {
        if (isLoggable(Log.ERROR)) {
            val message = " \u2764\uFE0F $msg"
            Log.e(tag, message)
        }
    }

    fun logErrorWithThrowable(tag: String, msg: String, throwable: Throwable) {
        if (isLoggable(Log.ERROR)) {
            val message = " \u2764\uFE0F $msg"
            Log.e(tag, message, throwable)
        }
    }

    fun isLoggable(level: Int): Boolean {
        // Without a configured ic.e_2.n the threshold is Log.ERROR, so only error calls pass;
        // otherwise the threshold is read from ic.e_2.n.b.b.
        val logLevel = if (ic.e_2.n != null) ic.e_2.n.b.b else Log.ERROR

        // Android levels rise with severity, so with a threshold of Log.WARN, logWarning and both
        // error functions print while logVerbose and logDebug do not.
        return level >= logLevel
    }

    fun formatTemplate(template: String, vararg args: Any?): String {
        // The arguments array is rewritten in place with each argument's string form.
        @Suppress("UNCHECKED_CAST")
        val argsArray = args as Array<Any?>

        // turn every argument into a string, tolerating a failing toString()
        for (index in argsArray.indices) {
            val arg = argsArray[index]
            argsArray[index] = if (arg == null) {
                "null"
            } else {
                // An Exception from toString() is replaced by the class name, identity hash in hex
                // and exception class, and is logged as a warning through java.util.logging, so it
                // does not abort formatting.
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e
                    )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        // Each argument fills the next %s; "a %s b %s" with 1 and 2 gives "a 1 b 2".
        while (i < argsArray.size) {
            val placeholderStart: Int = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(argsArray[i])
            templateStart = placeholderStart + 2
            i++
        }
        // Copies the rest of the template, including any %s left over when there are fewer
        // arguments than placeholders.
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < argsArray.size) {
            builder.append(" [")
            builder.append(argsArray[i++])
            while (i < argsArray.size) {
                builder.append(", ")
                builder.append(argsArray[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    val r1.d_2.toRect: Rect
        get() = Rect(a.toInt(), b.toInt(), c.toInt(), d.toInt())

    /**
     * Builds a new chain from U() of each node, linking each copy after the previous one through
     * t0, and returns the head of the copy.
     */
    fun copyChain(c: ud.a_2): ud.a_2 {
        val head: ud.a_2 = c.U()
        var current = c.X()
        var tail = head
        while (current != null) {
            val copy = current.U()
            tail.t0(copy)
            tail = copy
            current = current.X()
        }
        return head
    }

    fun totalChunkSize(chain: ud.a_2): Long {
        var count = 0L
        var current = chain
        while (true) {
            // Adds c minus b of each node's w_3 and stops after the node whose X() is null; the
            // walk needs a non-null starting node.
            val buffer = current.w_3
            count += (buffer.c - buffer.b).toLong()
            current = current.X() ?: return count
        }
    }

    fun releaseChain(c: ud.a_2?, pool: xd.f_2) {
        var current = c
        while (current != null) {
            // The next link is read before i0 hands the node to the pool, so the walk does not
            // depend on the node's state after release.
            val next = current.P()
            current.i0(pool)
            current = next
        }
    }
}
