/*
 * Builds a Handler on a given Looper that posts asynchronous messages where possible. It uses that
 * Handler on the main looper to create the main dispatcher.
 */
package mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * runCatching turns any exception, including a reflection failure, into a null dispatcher.
 */
internal val mainHandlerDispatcher: HandlerDispatcher? = runCatching {
    HandlerContext(
        createMainHandler(looper = Looper.getMainLooper()),
        name = null,
        invokeImmediately = false
    )
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun createMainHandler(looper: Looper): Handler = when {
    // From API 28 on, the static Handler.createAsync is called through reflection.
    Build.VERSION.SDK_INT >= 28 -> {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        val result = method.invoke(null, looper)
        result as Handler
    }
    else -> {
        // Below API 28, the code looks up the hidden constructor whose Boolean flag requests
        // asynchronous messages.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (ignored: NoSuchMethodException) {
            // If that constructor does not exist, the code falls back to an ordinary Handler on
            // the same looper.
            return Handler(looper)
        }

        constructor.newInstance(looper, null, true)
    }
}
