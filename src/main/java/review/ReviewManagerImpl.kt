package review

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.ReviewManager as PlayReviewManager

/**
 * The review over Google Play's in-app review: the flow is requested, then launched; a failed
 * request or launch ends in [onTaskFailed].
 */
class ReviewManagerImpl(
    private val activity: Activity,
    private val manager: PlayReviewManager = ReviewManagerFactory.create(activity),
) : ReviewManager {

    override fun launchReviewFlow(onTaskComplete: () -> Unit, onTaskFailed: () -> Unit) {
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { flow ->
                    if (flow.isSuccessful) onTaskComplete() else onTaskFailed()
                }
            } else {
                onTaskFailed()
            }
        }
    }
}
