package app.error

import java.lang.reflect.Method

import pe.b_2
import pe.c_2

internal open class SuppressionHelper {
    // Creates a new instance on every access
    open val reporter: c_2
        get() = b_2()

    open fun addSuppressedThrowable(cause: Throwable, exception: Throwable) {
        // If the method wasn't found, the call is skipped and cause gains no suppressed entry.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * The reflective lookup runs once, when this object is first accessed.
     */
    object ThrowableMethods {
        val addSuppressedMethod: Method?

        init {
            // Looks up addSuppressed(Throwable) reflectively; stays null where it isn't available.
            val throwableMethods = Throwable::class.java.methods
            // Matches only the overload that takes a single Throwable, checked by both name and
            // parameter type.
            addSuppressedMethod = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.let { it.size == 1 && it[0] == Throwable::class.java } }
            // Looks up getSuppressed(); the result is not used.
            throwableMethods.find { ( it.name == "getSuppressed" ) }
        }
    }
}
