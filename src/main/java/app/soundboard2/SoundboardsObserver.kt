/*
 * Forwards each emitted soundboard list unchanged to the view model as a SoundboardsLoaded event,
 * from inside a coroutine.
 */
package app.soundboard2

import app.vmdata.Soundboard
import net.syravan.controller.presentation.viewmodel.evvotec.EvvoTecViewModel

internal class SoundboardsObserver(private val viewModel: EvvoTecViewModel) {
    suspend operator fun invoke(soundboards: List<Soundboard>) {
        viewModel.dispatch(SoundboardEvent.SoundboardsLoaded(soundboards))
    }
}
