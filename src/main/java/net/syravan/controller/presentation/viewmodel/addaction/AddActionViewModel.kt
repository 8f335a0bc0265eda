/*
 * Reduces add-action screen events into a state that holds only whether a confirmation modal is
 * open, with analytics and navigation as side effects. Each reduce call copies the current flag
 * into a new state, changes it only for Selected and DialogClosed, and returns it. Selecting the
 * page-deletion event opens the modal and records its view. Any other selection navigates to the
 * end screen with the event's class name, and Dismissed navigates with null.
 */
package net.syravan.controller.presentation.viewmodel.addaction

import actionstate.AddActionState
import app.analytics.events.ActionAnalyticsEvent
import app.analytics.events.AddActionCensorBeepModal
import app.analytics.events.AddActionTrackingProperties
import app.analytics.events.AnalyticsTracker
import app.analytics.events.EndScreenDestination
import grid.GridEvent
import base.ActionDispatcher
import ui.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow

class AddActionViewModel(val eventTracker: AnalyticsTracker) :
    ActionDispatcher<AddActionState, ActionAnalyticsEvent, EndScreenDestination>() {

    /**
     * The modal starts closed.
     */
    override val state: MutableStateFlow<AddActionState> = MutableStateFlow(AddActionState(false))

    override suspend fun reduce(
        action: ActionAnalyticsEvent, currentState: AddActionState
    ): AddActionState {
        // A new object is built rather than mutating currentState, so the flow's previous value
        // stays intact while the branches below change the copy.
        val newState = AddActionState(currentState.isModalOpen)
        when (action) {
            ActionAnalyticsEvent.Dismissed -> {
                // Navigates with null in place of a class name, and the returned state keeps the
                // modal flag as it was.
                navigate(EndScreenDestination.EndScreen(null))
            }
            ActionAnalyticsEvent.DialogClosed -> {
                // Closing the Beep info dialog clears the modal flag.
                newState.isModalOpen = false
            }
            is ActionAnalyticsEvent.Selected -> {
                // Every selection is tracked, including the one that only opens the modal.
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        null,
                        "Action Added",
                        AddActionTrackingProperties(
                            action.action
                        )

                    )
                )

                // This action type asks for confirmation in a modal before leaving the screen
                if (action.action == GridEvent.PageEvent.DeletePage)
                {
                    newState.isModalOpen = true;
                    // Sent only in the modal branch, after the Action Added event above.
                    eventTracker.analytics.sendEvent(
                        AnalyticsEvent(
                            null,
                            "Modal Viewed",
                            AddActionCensorBeepModal
                        ), "Modal Viewed_add_action_censor_beep"
                    )
                }
                else
                {
                    // Passes the fully qualified JVM class name of the chosen event object, not a
                    // display label.
                    navigate(EndScreenDestination.EndScreen(action.action::class.java.name))
                }
            }
            ActionAnalyticsEvent.ScreenViewed -> {
                // Only records a screen view and leaves the state unchanged.
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        "add_action",
                        "Screen Viewed"
                    ), "Screen Viewed_add_action"
                )
            }
        }
        // For Dismissed and non-deleting selections the state still comes back, with its flag
        // unchanged, after navigation has been requested.
        return newState
    }

    companion object
}
