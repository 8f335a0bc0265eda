package app.ui.main

import androidx.compose.runtime.Composable
import app.theme.AppThemeHolder
import c1.n2_2
import net.syravan.controller.presentation.viewmodel.main.MainViewModel
import q0.k_2
import y4.a0_2

/**
 * Bundles the nav host arguments as a callable with receiver k_2. invoke renders them inside the
 * app theme and passes that receiver as scope.
 */
internal class MainViewModelContent(
    private val state: a0_2,
    private val title: String,
    private val onClick: pj.a_2,
    private val expanded: n2_2<Boolean>,
    private val viewModel: MainViewModel,
    private val visibility: n2_2<Boolean>,
) : @Composable k_2.() -> Unit {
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
