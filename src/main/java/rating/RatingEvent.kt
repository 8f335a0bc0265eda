package rating

/**
 * What the rating dialog tells its view model.
 */
sealed class RatingEvent {
    object Viewed : RatingEvent()
    class RatingChanged(val rating: Int) : RatingEvent()
    class MessageChanged(val message: String) : RatingEvent()
    object Dismiss : RatingEvent()
    object Submit : RatingEvent()
    object Close : RatingEvent()
}
