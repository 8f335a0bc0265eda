/*
 * Holds a GoProDialogState whose enabled flag starts as false and whose event starts as null.
 * onCloseScreen stores a new Event in dialogState.event for whoever observes that flow.
 */
package net.syravan.controller.presentation.viewmodel.getpro

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel
import ui.settings.AnalyticsHolder as GoProEventTracker
import goprodialog.GoProDialogState
import usecase.ShowPricesUseCase as ShowGoProDialogOnDesktopUseCase
import app.events2.Event

class GetProViewModel(
    val showGoProDialogOnDesktopUseCase: ShowGoProDialogOnDesktopUseCase,
    val eventTracker: GoProEventTracker
) : ViewModel() {

    val dialogState = GoProDialogState(
        isGoProEnabled = MutableStateFlow(false),
        event = MutableStateFlow(null),
    )

    fun onCloseScreen() {
        dialogState.event.value = Event()
    }
}
