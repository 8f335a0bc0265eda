/*
 * Pointer-input block that waits for taps and calls onDismiss on each one, running inside the
 * pointerInput coroutine; the nested handler ignores where the tap landed.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class BottomSheetScaffoldEffect(private val onDismiss: () -> Unit) :
    suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = BottomSheetDismissHandler(onDismiss))
    }

    class BottomSheetDismissHandler(private val onDismiss: () -> Unit) : (Offset) -> Unit {
        override fun invoke(offset: Offset) {
            onDismiss.invoke()
        }
    }
}
