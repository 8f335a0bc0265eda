/*
 * Draws an empty amber surface with corners rounded to 2 percent of its size.
 */
package app.camerapermission

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.theme.ThemeColors

@Composable
fun showLoaderPreview() {
    Surface(
        shape = RoundedCornerShape(percent = 2),
        color = ThemeColors.colorAmber
    ) {
    }
}
