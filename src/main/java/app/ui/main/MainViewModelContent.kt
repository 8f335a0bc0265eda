package app.ui.main

import androidx.compose.runtime.Composable
import app.theme.AppThemeHolder
import androidx.compose.runtime.State
import net.syravan.controller.presentation.viewmodel.main.MainViewModel
import androidx.compose.foundation.layout.BoxScope
import androidx.navigation.NavHostController

/**
 * Bundles the nav host arguments as a callable with receiver BoxScope. invoke renders them inside the
 * app theme and passes that receiver as scope.
 */
internal class MainViewModelContent(
    private val state: NavHostController,
    private val title: String,
    private val onClick: () -> Unit,
    private val expanded: State<Boolean>,
    private val viewModel: MainViewModel,
    private val visibility: State<Boolean>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) = AppThemeHolder.AppThemeContent {
        NavHostContent(
            state = state,
            title = title,
            onClick = onClick,
            expanded = expanded,
            viewModel = viewModel,
            visibility = visibility,
            scope = scope,
        )
    }
}
