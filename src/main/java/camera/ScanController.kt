/*
 * Holds a context, an atomic running flag, and the main-thread executor of that context.
 */
package camera

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ScanController(
    val context: Context
) {

    var running = AtomicBoolean(false)

    @JvmField
    val mainExecutor: Executor = ContextCompat.getMainExecutor(context)

    companion object

}
