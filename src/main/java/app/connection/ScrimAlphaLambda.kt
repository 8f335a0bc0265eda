@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

// Swipe threshold between any two pages: settles once 30% of the distance is covered.
internal object ScrimAlphaLambda : (Int, Int) -> ThresholdConfig {
    /**
     * The same threshold applies to every pair of pages; both arguments are ignored.
     */
    override fun invoke(_x: Int, _y: Int): ThresholdConfig = FractionalThreshold(0.3f)
}
