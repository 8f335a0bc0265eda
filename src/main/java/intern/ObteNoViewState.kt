package intern

/**
 * The state of the user input.
 *
 * @param currentRating the rating currently applied
 * @param currentMessage current optional feedback message that has been entered.
 * @param submitButtonEnabled toggle the ability to submit from the UI.
 */
data class ObteNoViewState(
    var currentRating: Int,
    var currentMessage: String?,
    var submitButtonEnabled: Boolean
)
