package rating

/**
 * What the rating dialog does once: go on to the store review, or close.
 */
sealed class RatingEffect {
    object OpenStore : RatingEffect()
    object Close : RatingEffect()
}
