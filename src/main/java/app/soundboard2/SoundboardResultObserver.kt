package app.soundboard2

import app.vmdata.LicenseType
import net.syravan.controller.presentation.viewmodel.evvotec.EvvoTecViewModel

internal class SoundboardResultObserver(private val viewModel: EvvoTecViewModel) {
    // The emitted value is ignored; every emission dispatches an Idle event.
    suspend operator fun invoke(state: LicenseType) {
        // A new Idle on every call, so consecutive emissions never produce equal events.
        viewModel.dispatch(SoundboardEvent.Idle())
    }
}
