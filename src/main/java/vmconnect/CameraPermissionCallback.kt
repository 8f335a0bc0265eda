package vmconnect

import net.syravan.controller.presentation.viewmodel.eltabex.EltaBexViewModel

/**
 * The answer to the camera permission request: granted closes the dialog and continues to the
 * scan screen; refused turns the dialog to its settings form.
 */
internal class CameraPermissionCallback(private val viewModel: EltaBexViewModel) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            viewModel.dispatch(EltaBexAction.DismissDialog)
            viewModel.dispatch(EltaBexAction.ContinueClicked)
        } else {
            viewModel.dispatch(EltaBexAction.ShowPermissionDialog)
        }
    }
}

/**
 * Back from the app's settings page: closes the dialog and continues as the connect button does,
 * to the scan screen when the permission is now given, else to the dialog again.
 */
internal class OpenAppSettingsCallback(private val viewModel: EltaBexViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(EltaBexAction.DismissDialog)
        viewModel.dispatch(EltaBexAction.ContinueClicked)
    }
}
