package app.ui.main

import androidx.compose.runtime.Composable
import app.theme.AppThemeHolder
import androidx.compose.runtime.State as n2_2
import net.syravan.controller.presentation.viewmodel.main.MainViewModel
import androidx.compose.foundation.layout.BoxScope as k_2
import androidx.navigation.NavHostController as a0_2

/**
 * Bundles the nav host arguments as a callable with receiver k_2. invoke renders them inside the
 * app theme and passes that receiver as scope.
 */
internal class MainViewModelContent(
    private val state: a0_2,
    private val title: String,
    private val onClick: () -> Unit,
    private val expanded: n2_2<Boolean>,
    private val viewModel: MainViewModel,
    private val visibility: n2_2<Boolean>,
) : @Composable (k_2) -> Unit {
    @Composable
    override fun invoke(scope: k_2) = AppThemeHolder.AppThemeContent {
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
