package net.syravan.controller.presentation.viewmodel.getpro

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel
import goproanalytics.GoProEventTracker
import goprodialog.GoProDialogState
import goprousecase.ShowGoProDialogOnDesktopUseCase
import app.events2.Event

class GetProViewModel(
    private val showGoProDialogOnDesktopOnDesktopUseCase: ShowGoProDialogOnDesktopUseCase,
    private val eventTracker: GoProEventTracker
) : ViewModel() {

    val dialogState = GoProDialogState(
        isGoProEnabled = MutableStateFlow(false),
        event = MutableStateFlow(null),
    )

    /**
     * Each call assigns a new Event instance, so repeated calls still set a distinct value.
     */
    fun showDialog() {
        dialogState.event.value = Event()
    }
}
