/*
 * Wraps the view model's delete-confirmation dismiss handler as a no-argument function object that
 * can be passed as a callback.
 */
package app.ui.grid

import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier")
public class DeleteDialogDismissRef(
    private val viewModel: MainGridViewModel,
) : Function0<Unit> {
    public override operator fun invoke() {
        viewModel.onDeleteConfirmDialogRequestDismiss()
    }
}
