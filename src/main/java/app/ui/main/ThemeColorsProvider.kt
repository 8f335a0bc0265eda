/*
 * Holds a Material switch colour set and a fixed unit density. defaultColors takes its defaults
 * from the current MaterialTheme and forwards them to SwitchDefaults.colors. It also derives the
 * four disabled colours from the enabled ones, so overriding one enabled colour changes its
 * disabled form as well.
 */
package app.ui.main

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Density
import app.platform.PermissionsBridge

object ThemeColorsProvider {
    /**
     * Because checkedTrackColor defaults to checkedThumbColor, passing only a thumb colour
     * recolours the checked track too.
     */
    @Composable
    fun defaultColors(
        checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
        uncheckedTrackAlpha: Float = 0.38f,
    ): SwitchColors {
        // Each disabled colour is its enabled colour at ContentAlpha.disabled alpha, composited
        // over the theme surface. This gives an opaque, faded colour that does not let content
        // behind the switch show through.
        return SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
            checkedTrackAlpha = checkedTrackAlpha,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor,
            uncheckedTrackAlpha = uncheckedTrackAlpha,
            disabledCheckedThumbColor = checkedThumbColor.copy(alpha = ContentAlpha.disabled)
                .compositeOver(MaterialTheme.colors.surface),
            disabledCheckedTrackColor = checkedTrackColor.copy(alpha = ContentAlpha.disabled)
                .compositeOver(MaterialTheme.colors.surface),
            disabledUncheckedThumbColor = uncheckedThumbColor.copy(alpha = ContentAlpha.disabled)
                .compositeOver(MaterialTheme.colors.surface),
            disabledUncheckedTrackColor = uncheckedTrackColor.copy(alpha = ContentAlpha.disabled)
                .compositeOver(MaterialTheme.colors.surface),
        )
    }

    /**
     * Density 1 and font scale 1 make 1 dp equal 1 px and 1 sp equal 1 dp; for example, 24.dp
     * converts to 24f pixels.
     */
    val unitDensity: Density = Density(1.0f, 1.0f)
}
