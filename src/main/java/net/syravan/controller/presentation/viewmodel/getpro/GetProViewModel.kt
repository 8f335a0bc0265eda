package net.syravan.controller.presentation.viewmodel.getpro

import androidx.lifecycle.ViewModel
import goproanalytics.GoProEventTracker
import goprodialog.GoProDialogState
import goprousecase.ShowGoProDialogOnDesktopUseCase
import ui.scroll.s0_2
import app.events2.Event

class GetProViewModel(
    private val showGoProDialogOnDesktopOnDesktopUseCase: ShowGoProDialogOnDesktopUseCase,
    private val eventTracker: GoProEventTracker
) : ViewModel() {

    val dialogState = GoProDialogState(
        isGoProEnabled = s0_2.a(false),
        event = s0_2.a(null),
    )

    /**
     * Each call assigns a new Event instance, so repeated calls still set a distinct value.
     */
    fun showDialog() {
        dialogState.event.value = Event()
    }
}
