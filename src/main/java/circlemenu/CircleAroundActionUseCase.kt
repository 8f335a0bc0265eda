package circlemenu

import app.settings.general.GeneralSettingsApi
import app.vmdata.DispatcherHolder
import app.vmdata.RandomVoiceMode
import domain.usecase.PlaySoundUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import usecase.StateUseCase
import usecase.StopAllSoundsUseCase
import usecase.ToggleBackgroundSoundUseCase
import usecase.ToggleHearMyVoiceUseCase
import usecase.ToggleMuteMicUseCase
import usecase.ToggleMuteSoundsForMeUseCase
import usecase.ToggleVoiceChangerUseCase
import usecase2.SetRandomVoiceUseCase
import usecase2.SetSelectedVoiceUseCase
import telderia.TeldeRiaItem

/**
 * UseCase für die Ausführung der Aktion eines ausgewählten Grid-Elements.
 *
 * Bei den Aktionen "Mute All Sounds" und "Select Random Voice" wird zusätzlich für eine Sekunde
 * ein Kreis-Symbol um das jeweilige Element angezeigt.
 */
class CircleAroundActionUseCase(
    private val voiceUseCase: SetSelectedVoiceUseCase,
    stateUseCase: StateUseCase,
    private val soundStateUseCase: ToggleMuteMicUseCase,
    private val soundToggleUseCase: ToggleHearMyVoiceUseCase,
    private val voiceListUseCase: ToggleVoiceChangerUseCase,
    private val randomVoiceUseCase: ToggleBackgroundSoundUseCase,
    private val muteAllUseCase: StopAllSoundsUseCase,
    private val circleUseCase: ToggleMuteSoundsForMeUseCase,
    private val showVoicesUseCase: SetRandomVoiceUseCase,
    private val effectUseCase: PlaySoundUseCase,

    private val showCircleAroundMuteAllSoundsItemUseCase: ShowCircleAroundMuteAllSoundsItemUseCase,
    private val showCircleAroundSelectRandomVoiceItemUseCase: ShowCircleAroundSelectRandomVoiceItemUseCase,

    private val statisticsRepository: GeneralSettingsApi,
) {
    /**
     * Führt die Aktion basierend auf dem ausgewählten Grid-Element aus.
     *
     * Diese Methode prüft den Typ des ausgewählten Elements und führt die entsprechende Aktion aus:
     * - Für Stimm-Elemente (`TeldeRiaItem.VoiceItem`, `TeldeRiaItem.FreeVoiceSlotItem`) wird die `voiceUseCase` ausgeführt.
     * - Für Sound-Elemente (`TeldeRiaItem.SoundItem`) wird der Sound über `effectUseCase` abgespielt.
     * - Für spezifische Aktions-Elemente (`ActionItem`) wird die entsprechende UseCase ausgelöst und gegebenenfalls das Kreis-Symbol angezeigt.
     * - Für den Refresh-Button wird die `showVoicesUseCase` mit allen Stimmen aufgerufen.
     *
     * @param module Das aktuelle Grid-Element, das ausgewählt wurde.
     * @return immer `true`.
     */
    suspend fun perform(module: TeldeRiaItem): Boolean {
        // Items that match no branch fall into else and do nothing, but perform still returns
        // true.
        when (module) {
            is TeldeRiaItem.VoiceItem -> {
                voiceUseCase.execute(module.voice)

                // Runs after the voice switch, so an exception from setSelectedVoice skips the
                // statistics call.
                statisticsRepository.setVoiceUsed()
            }

            is TeldeRiaItem.FreeVoiceSlotItem -> {
                // Handled the same way as VoiceItem: select the voice, then record setVoiceUsed.
                voiceUseCase.execute(module.voice)
                statisticsRepository.setVoiceUsed()
            }

            is TeldeRiaItem.SoundItem -> {
                // Sound items record no statistics, unlike voice and action items.
                effectUseCase.playSound(module.sound)
            }

            is TeldeRiaItem.ActionItem.BackActionItem -> {
                // Back records statistics only; it triggers no other use case.
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.ForwardActionItem -> {
                // ForwardActionItem runs ToggleMuteMicUseCase; each action branch below runs its
                // use case first, then setActionUsed.
                soundStateUseCase()
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.HomeActionItem -> {
                soundToggleUseCase()
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.SearchActionItem -> {
                voiceListUseCase()
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.SettingsActionItem -> {
                randomVoiceUseCase()
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.HelpActionItem -> {
                // Zeigt das Kreis-Symbol um den "Mute All Sounds"-Button für 1 Sekunde an.
                // Verwendet den synchronisierten Block, um eine sichere gleichzeitige Ausführung zu gewährleisten.
                synchronized(showCircleAroundMuteAllSoundsItemUseCase) {
                    // Bricht einen vorherigen Job ab, falls einer läuft, um die Sichtbarkeit zurückzusetzen.
                    showCircleAroundMuteAllSoundsItemUseCase.job?.cancel()
                    // Startet einen neuen Job im definierten Scope.
                    showCircleAroundMuteAllSoundsItemUseCase.job = DispatcherHolder.scope.launch {
                        // Setzt den Status auf "sichtbar".
                        showCircleAroundMuteAllSoundsItemUseCase.showCircle.value = true
                        // Wartet für 1000 Millisekunden (1 Sekunde).
                        delay(1000)
                        // Setzt den Status auf "unsichtbar".
                        showCircleAroundMuteAllSoundsItemUseCase.showCircle.value = false
                    }
                }
                // Führt die UseCase zum Stummschalten aller Sounds aus.
                muteAllUseCase()
                // launch returns at once, so perform does not wait out the second. A cancelled job
                // leaves the flag true, so taps at 0 ms and 600 ms keep the circle visible until
                // 1600 ms.
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.ExitActionItem -> {
                circleUseCase()
                statisticsRepository.setActionUsed()
            }

            is TeldeRiaItem.ActionItem.RefreshActionItem -> {
                // Zeigt das Kreis-Symbol um den "Select Random Voice"-Button für 1 Sekunde an.
                // Verwendet den synchronisierten Block, um eine sichere gleichzeitige Ausführung zu gewährleisten.
                synchronized(showCircleAroundSelectRandomVoiceItemUseCase) {
                    // Bricht einen vorherigen Job ab, falls einer läuft, um die Sichtbarkeit zurückzusetzen.
                    showCircleAroundSelectRandomVoiceItemUseCase.job?.cancel()
                    // Startet einen neuen Job im definierten Scope und Dispatcher.
                    showCircleAroundSelectRandomVoiceItemUseCase.job = showCircleAroundSelectRandomVoiceItemUseCase.scope.launch(showCircleAroundSelectRandomVoiceItemUseCase.context) {
                        // Setzt den Status auf "sichtbar".
                        showCircleAroundSelectRandomVoiceItemUseCase.selectRandomVoiceVisible.value = true
                        // Wartet für 1000 Millisekunden (1 Sekunde).
                        delay(1000)
                        // Setzt den Status auf "unsichtbar".
                        showCircleAroundSelectRandomVoiceItemUseCase.selectRandomVoiceVisible.value = false
                    }
                }
                // The circle job above runs on this use case's own scope and dispatcher, not on
                // DispatcherHolder.scope like the Help branch. Timing matches Help: the latest tap
                // restarts the full second.
                showVoicesUseCase.execute(RandomVoiceMode.All)
                statisticsRepository.setActionUsed()
            }

            else -> {}
        }
        // Always true in every branch; failures reach the caller only as exceptions.
        return true
    }
}
