/*
 * Builds the top-level Compose UI. MainScreen creates the nav controller and view models, fixes
 * the start route once, tracks destination changes into the main view model and provides four
 * composition locals. Inside a full-size BoxWithConstraints it invokes MainViewModelContent with
 * the box scope and then draws TooltipHost. NavHostContent declares each route, maps it to a
 * ComposableSingletons entry and overlays the rating dialog and dev menu. Route arguments are
 * built with optionalString, except the required soundboard id.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.devmenu.DevMenuScreen
import app.obteno.ObteNoDialogComp
import net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel
import net.syravan.controller.presentation.viewmodel.main.MainViewModel
import review.ReviewManager
import ui.tooltip.TooltipViewModel

private const val CONNECT_ROUTE = "CONNECT_WITH_VM"
/**
 * The query argument is optional, so both "GRID" and "GRID?voiceId=…" match this pattern.
 */
private const val GRID_ROUTE = "GRID?voiceId={voiceId}"

/**
 * The main screen, shown once the splash is gone: the navigation host with every route, under the
 * composition locals the screens read. It starts on the grid when a desktop connection is saved,
 * else on the connect-with-desktop landing screen.
 */
@Composable
fun MainScreen(reviewManager: ReviewManager, model: MainViewModel = viewModel()) {
    val navController = rememberNavController()
    val tooltipViewModel: TooltipViewModel = viewModel()
    val connectionManager: AutoConnectViewModel = viewModel()
    // remember has no keys, so the start route is chosen on the first composition only; a later
    // change of goToGrid does not move the graph's start destination.
    val startRoute = remember { if (model.viewState.goToGrid) GRID_ROUTE else CONNECT_ROUTE }
    // collectAsState turns both flows into State, so the dev menu and the rating dialog recompose
    // when their flags change.
    val showDevMenu = model.viewState.showDevMenu.collectAsState()
    val showRatingDialog = model.viewState.showInternalRatingDialog.collectAsState()
    // The active route, for the view model's rating check on the grid.
    DisposableEffect(navController) {
        // destination.route is the pattern, not the filled route; for example, it is
        // "GRID?voiceId={voiceId}" even when a voice id was passed. It is stored before
        // tryNavigateToGrid is called.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            model.currentRoute = destination.route
            model.tryNavigateToGrid()
        }
        navController.addOnDestinationChangedListener(listener)
        // The effect is keyed on navController, so the listener is removed when MainScreen leaves
        // composition and re-added if the controller instance changes.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // Every composable below, including TooltipHost, reads the controller, review manager, tooltip
    // model and connection model from these locals.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalInAppReviewManager provides reviewManager,
        LocalTooltipViewModel provides tooltipViewModel,
        LocalConnectionManager provides connectionManager,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The call builds a value that is then invoked with this box scope; TooltipHost comes
            // after it in the Box, so it is drawn on top.
            MainViewModelContent(
                state = navController,
                title = startRoute,
                onClick = model::onObteNoDialogDismissed,
                expanded = showDevMenu,
                viewModel = model,
                visibility = showRatingDialog,
            ).invoke(this)
            TooltipHost()
        }
    }
}

/**
 * The navigation graph, one destination per route, each drawing its screen from
 * ComposableSingletons, and over it the internal rating dialog while [visibility] is true and the
 * dev menu while [expanded] is. [title] is the start route; [onClick] closes the rating dialog.
 */
@Composable
internal fun NavHostContent(
    state: NavHostController,
    title: String,
    onClick: () -> Unit,
    expanded: State<Boolean>,
    viewModel: MainViewModel,
    visibility: State<Boolean>,
    scope: BoxScope,
) {
    // The start destination is read when the graph is built, which is why the start route above
    // must stay stable.
    NavHost(navController = state, startDestination = title) {
        composable(CONNECT_ROUTE) { ComposableSingletons.previewHeader(it) }
        composable("SCAN_QR") { ComposableSingletons.previewFooter(it) }
        composable(GRID_ROUTE, arguments = listOf(optionalString("voiceId"))) {
            ComposableSingletons.previewButton(it)
        }
        composable("ADD_VOICE") { ComposableSingletons.previewStatus(it) }
        composable("ADD_SOUNDBOARD") { ComposableSingletons.previewIcon(it) }
        composable("ADD_SOUND") { ComposableSingletons.previewBadge(it) }
        composable("ADD_ACTION") { ComposableSingletons.previewDivider(it) }
        // All three folder arguments are nullable strings, page and page_count included, so the
        // screen gets text or null and must convert page numbers itself.
        composable(
            "ADD_OR_EDIT_FOLDER?folderId={folderId}&page={page}&page_count={page_count}",
            arguments = listOf(optionalString("folderId"), optionalString("page"), optionalString("page_count")),
        ) { ComposableSingletons.previewSwitch(it) }
        // soundboardId is a path segment rather than a query argument, so this route only matches
        // when an id is present.
        composable(
            "SOUNDBOARD_DETAIL/{soundboardId}",
            arguments = listOf(navArgument("soundboardId") { type = NavType.StringType }),
        ) { ComposableSingletons.previewSpinner(it) }
        composable("NO_LONGER_PRO") { ComposableSingletons.previewList(it) }
        composable("PRO_AGAIN") { ComposableSingletons.previewCard(it) }
        composable("GET_PRO?launched_from={launched_from}", arguments = listOf(optionalString("launched_from"))) {
            ComposableSingletons.previewText(it)
        }
        composable("SETTINGS") { ComposableSingletons.previewChip(it) }
        composable("GENERAL_SETTINGS") { ComposableSingletons.previewSlider(it) }
        composable("PRIVACY_POLICY") { ComposableSingletons.previewFolderPage(it) }
        composable("FOLDER_DETAIL?folderGridId={folderGridId}", arguments = listOf(optionalString("folderGridId"))) {
            ComposableSingletons.previewImage(it)
        }
    }
    // The dialog stays while the state is true; its dismiss request goes to the given callback,
    // which MainScreen wires to onObteNoDialogDismissed.
    if (visibility.value) {
        ObteNoDialogComp(onDismissRequest = onClick)
    }
    // The dev menu is always composed and is given the State itself, so showing or hiding follows
    // its value.
    DevMenuScreen(expanded)
}

/**
 * A query argument given as text, absent unless the route names it.
 */
private fun optionalString(name: String) = navArgument(name) {
    type = NavType.StringType
    // A null default value requires nullable = true; with a non-nullable StringType, the
    // navigation library rejects a null default.
    nullable = true
    defaultValue = null
}
