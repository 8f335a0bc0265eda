package app.resources

import androidx.compose.ui.Modifier
import testtags.testTagModifier

/** The invalid-QR dialog's texts name themselves for UI tests through this. */
object StringResources {
    /** The test-tag modifier for [tag]. */
    fun getString(tag: String): Modifier = testTagModifier(tag)
}
