/*
 * Lays out the indicator as a centred Row that carries the spoken position in its own semantics,
 * with one circle for each page whose colour comes from comparing that page's index with
 * currentPage; nothing is kept between calls.
 */
package app.ui.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/** One dot a page, the page in view (zero-based) lit; it reads "page 2 of 3" to accessibility. */
@Composable
fun PageIndicator(modifier: Modifier, numPages: Int, currentPage: Int) {
    // The description adds one to the zero-based currentPage, so currentPage 0 with numPages 3
    // reads "page 1 of 3".
    Row(
        modifier = modifier.semantics { contentDescription = "page ${currentPage + 1} of $numPages" },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With numPages 0 no dot is drawn, and a currentPage outside 0 until numPages lights none;
        // each dot spans 16 dp once its padding is counted.
        repeat(numPages) { page ->
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .size(8.dp)
                    .background(if (page == currentPage) ThemeColors.colorPeach else ThemeColors.colorIndigo, CircleShape)
            )
        }
    }
}
