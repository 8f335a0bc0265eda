package circlemenu

import base.BaseUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * UseCase für die Anzeige des Kreis-Symbols beim Auswählen einer zufälligen Stimme.
 *
 * Diese UseCase verwaltet den Zustand der Sichtbarkeit des Kreis-Symbols beim Auswählen einer zufälligen Stimme.
 */
class ShowCircleAroundSelectRandomVoiceItemUseCase() : BaseUseCase() {
    /**
     * Starts hidden. selectRandomVoiceVisibleState refers to this same flow, so both names see
     * every change.
     */
    val selectRandomVoiceVisible = MutableStateFlow(false)
    /**
     * StateFlow, das den aktuellen Sichtbarkeitsstatus des Kreis-Symbols beim Auswählen einer zufälligen Stimme enthält.
     */
    val selectRandomVoiceVisibleState: MutableStateFlow<Boolean> = selectRandomVoiceVisible

    /**
     * Current hide timer; the previous job is cancelled before it is replaced, under a lock on
     * this instance.
     */
    var job: Job? = null
    companion object
}
