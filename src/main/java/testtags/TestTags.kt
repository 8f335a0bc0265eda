package testtags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A modifier that names the element for UI tests. */
fun testTagModifier(tag: String): Modifier = Modifier.testTag(tag)

/** The same test-tag modifier, as the connection dialog names it. */
fun testIdModifier(tag: String): Modifier = testTagModifier(tag)
