package circlemenu

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * UseCase für die Anzeige des Kreis-Symbols beim Stummschalten aller Sounds.
 *
 * Diese UseCase verwaltet den Zustand der Sichtbarkeit des Kreis-Symbols beim Stummschalten aller Sounds.
 */
class ShowCircleAroundMuteAllSoundsItemUseCase() {
    /**
     * Starts hidden; a HelpActionItem in CircleAroundActionUseCase sets it true for one second.
     */
    val showCircle = MutableStateFlow(false)
    /**
     * StateFlow, das den aktuellen Sichtbarkeitsstatus des Kreis-Symbols beim Stummschalten aller Sounds enthält.
     */
    val showCircleState: MutableStateFlow<Boolean> = showCircle

    /**
     * Current hide timer; it is replaced while holding a lock on this instance.
     */
    var job: Job? = null
    companion object
}
