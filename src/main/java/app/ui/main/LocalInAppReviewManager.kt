package app.ui.main

import androidx.compose.runtime.staticCompositionLocalOf
import review.ReviewManager

/**
 * The in-app review, provided around the navigation graph for the rating dialog.
 */
val LocalInAppReviewManager = staticCompositionLocalOf<ReviewManager> { error("LocalInAppReviewManager is not provided") }
