/*
 * Handles a connection dialog action by clearing the stored desktop connection parameters and then
 * posting a navigate-to-main-screen event; the action and error arguments are not used.
 */
package app.ui.grid

import connection.ConnectionError
import connection.DialogAction
import app.events2.Event
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier")
public class ClearGridAction(
    private val viewModel: MainGridViewModel,
) : Function2<DialogAction, ConnectionError, Unit> {
    public override operator fun invoke(
        action: DialogAction,
        error: ConnectionError,
    ) {
        viewModel.clearDesktopConnectionParametersUseCase.parametersRepository.clearParameters()
        // Runs only after the parameters are cleared, so the main screen is reached with them
        // already gone.
        viewModel.uiState.navigateToMainScreen.value = Event()
    }
}
