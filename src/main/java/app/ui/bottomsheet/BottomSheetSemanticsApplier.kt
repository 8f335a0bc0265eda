/*
 * Semantics block that passes its receiver and the stored sheetState to g3.y_2.a.
 */
package app.ui.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class BottomSheetSemanticsApplier(private val sheetState: g3.w_2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        g3.y_2.a(receiver, sheetState)
    }
}
