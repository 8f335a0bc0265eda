/*
 * Runs a rating dialog whose events pass through reduce, which copies the current state, applies
 * rating or message changes and returns the copy. On submit it sends the survey response and an
 * analytics event, then emits a navigation effect: open the store or close.
 */
package net.syravan.controller.presentation.viewmodel.obteno

import ui.AnalyticsEvent
import intern.ObteNoViewState
import base.ActionDispatcher
import rating.EventTracker
import rating.RatingEffect
import rating.RatingEvent
import rating.RatingProps
import survey.SendSurveyResponseUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class ObteNoViewModel(
    private val sendSurveyResponseUseCase: SendSurveyResponseUseCase,
    private val eventTracker: EventTracker,
) : ActionDispatcher<ObteNoViewState, RatingEvent, RatingEffect>() {

    /**
     * Starts with rating 0, no message and the submit button disabled.
     */
    override val state: MutableStateFlow<ObteNoViewState> =
        MutableStateFlow(ObteNoViewState(0, null, false))

    override suspend fun reduce(
        event: RatingEvent,
        state: ObteNoViewState,
    ): ObteNoViewState {
        // The copy keeps the incoming state object unchanged; every change below lands only in the
        // returned value.
        val newState = ObteNoViewState(
            state.currentRating,
            state.currentMessage,
            state.submitButtonEnabled
        )
        when (event) {
            is RatingEvent.Viewed -> {
                eventTracker.analyticsTracker.sendEvent(
                    AnalyticsEvent(null, "Satisfaction Rating Modal Viewed")
                )
            }
            is RatingEvent.RatingChanged -> {
                newState.currentRating = event.rating
                // Any chosen rating enables submit, and no event in this class disables it again.
                newState.submitButtonEnabled = true
            }
            is RatingEvent.MessageChanged -> {
                newState.currentMessage = event.message
            }
            RatingEvent.Dismiss -> close()
            RatingEvent.Submit -> {
                val rating = newState.currentRating
                // A missing message is sent as an empty string.
                val message = newState.currentMessage.orEmpty()
                // The response is only sent while surveys are enabled
                if (sendSurveyResponseUseCase.surveySettings.isCloudFunctionsEnabled()) {
                    sendSurveyResponseUseCase.surveyRepository.sendResponse(rating, message)
                }
                eventTracker.analyticsTracker.sendEvent(
                    AnalyticsEvent(
                        null,
                        "Satisfaction Rated",
                        RatingProps(
                            rating = this.state.value.currentRating,
                            message = this.state.value.currentMessage
                        )
                    )
                )
                // Ratings of 4 or more lead to the store: a rating of 4 opens it, a rating of 3
                // just closes the dialog.
                if (newState.currentRating >= 4) {
                    navigate(RatingEffect.OpenStore)
                } else {
                    close()
                }
            }
            RatingEvent.Close -> close()
        }
        return newState
    }

    private fun close() {
        navigate(RatingEffect.Close)
    }
}
