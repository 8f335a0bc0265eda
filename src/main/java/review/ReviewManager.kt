package review

/**
 * The app's in-app review: asks the store for a review flow and runs it over the activity.
 */
interface ReviewManager {
    fun launchReviewFlow(onTaskComplete: () -> Unit, onTaskFailed: () -> Unit)
}
