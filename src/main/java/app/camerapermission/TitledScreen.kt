package app.camerapermission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A full screen with the app's top bar (the title and a close icon that calls onBackClick) over
 * screenContent, which takes the rest of the height.
 */
@Composable
fun TitledScreen(
    title: String,
    onBackClick: () -> Unit,
    screenContent: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        AppTopBar(title = title, onBackPressed = onBackClick)
        screenContent()
    }
}
