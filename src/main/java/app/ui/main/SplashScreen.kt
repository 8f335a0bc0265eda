/*
 * Shows the splash screen: the main view model's loading-message flag is collected as Compose
 * state and handed to the loader content, drawn full-screen on the theme's background.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppThemeHolder.AppThemeContent
import net.syravan.controller.presentation.viewmodel.main.MainViewModel

@Composable
fun SplashScreen(model: MainViewModel = viewModel()) {
    // The State holder itself is passed on, not its value, so the flag is read inside
    // SplashLoaderContent.
    val loadingState = model.viewState.loadingMessageVisible.collectAsState()

    // Inside AppThemeContent so that MaterialTheme.colors below comes from the app theme.
    AppThemeContent {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            SplashLoaderContent(loadingState)
        }
    }
}
