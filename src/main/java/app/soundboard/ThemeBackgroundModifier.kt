/*
 * Adds a 2 dp circular border in the theme's onPrimary colour; composed lets the colour be read
 * from MaterialTheme during composition.
 */
package app.soundboard

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

fun Modifier.ThemeBackgroundModifier(): Modifier {
    return composed {
        border(
            width = 2.dp,
            color = MaterialTheme.colors.onPrimary,
            shape = CircleShape
        )
    }
}
