/*
 * Builds the settings screen in Compose: a connection top bar, two settings entries, and a footer
 * with the version text and a support link button. Each click handler is a function object. It
 * writes a navigation event into the view model's state and records the choice with analytics. The
 * screen collects that event and navigates at most once per event by setting its handled flag.
 * Layout constraints are also function objects, passed to constrainAs for each ConstraintLayout
 * reference.
 */
package app.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import ui.AnalyticsEvent
import app.analytics.events.EventType
import app.events2.EventParam as Event
import app.ui.main.LocalNavController
import app.theme.ThemeColors
import app.camerapermission.connectionTopBar as ConnectionTopBar
import logging.AppLogHolder
import kotlinx.coroutines.launch
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.settings.SettingsViewModel
import ui.settings.settingsButtonClick

@Composable
fun SettingsScreen() {
    val viewModel: SettingsViewModel = hiltViewModel()

    val navigationEvent by viewModel.state.navigationEvent.collectAsState()

    // This check runs during composition. Setting hasBeenHandled to true before navigating stops
    // later recompositions from acting on the same event again.
    if (navigationEvent?.hasBeenHandled == false) {
        val navController = LocalNavController.current
        val route = navigationEvent?.run {
            hasBeenHandled = true
            content
        }
        // "GRID" comes from GridToggleClick and pops this screen off the back stack. Any other
        // route is pushed as a new destination.
        if (route == "GRID") {
            navController.popBackStack()
        } else {
            // The flag is already true here, so this block only reads the same event's content
            // again as the route to navigate to.
            val nextRoute = navigationEvent?.run {
                hasBeenHandled = true
                content
            }
            navController.navigate(nextRoute!!)
        }
    }

    // The constant key makes this effect run once when the screen enters composition, so
    // recompositions do not send the screen-view event again.
    LaunchedEffect(true) {
        viewModel
            .analytics
            .analytics
            .sendEvent(
                AnalyticsEvent("settings", "Screen Viewed", EventType.SCREEN_VIEW),
                "Screen Viewed_settings"
            )
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background)
    ) {
        // The content column is stretched between the bottom of topBar and the top of footer.
        val (topBar, content, footer) = createRefs()

        ConnectionTopBar(
            viewState = viewModel.state.connectionState,
            modifier = Modifier.constrainAs(topBar, GridModifier),
            leading = { IconContent(viewModel) }
        )

        Column(
            modifier = Modifier
                .constrainAs(content, remember(topBar, footer) { RowConstraints(topBar, footer) })
                .padding(horizontal = 16.dp)
        ) {
            SettingsItem(
                stringResource(R.string.settingsView_generalSettingsSection),
                onClick = GeneralSettingsClick(viewModel)
            )

            SettingsItem(
                stringResource(id = R.string.settingsView_privacyPolicySection),
                onClick = PrivacyPolicyClick(viewModel)
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(footer, TextConstraints)
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.settingsView_appVersion, "1.0.17 (49)"),
                color = ThemeColors.secondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )

            val uriHandler = LocalUriHandler.current

            val supportLink = stringResource(R.string.support_link)

            TextButton(
                onClick =
                OpenSupportLink(uriHandler, supportLink)
            ) {
                Text(text = stringResource(R.string.settingsView_supportLinkTitle))
            }
        }
    }
}

/**
 * Opens the support link through the platform UriHandler. Any exception, such as when no app can
 * handle the link, is caught and logged with the screen's tag. If AppLogHolder.logger is null, the
 * error is dropped without logging.
 */
class OpenSupportLink(
    private val uriHandler: UriHandler,
    private val supportLink: String
) : () -> Unit {
    override fun invoke() {
        val link = supportLink
        try {
            uriHandler.openUri(link)
        } catch (ex: Exception) {
            val message = "Cannot handle uri = $link"
            val log = AppLogHolder.logger
            log?.logError("SettingsScreenComp", message)
        }
    }
}

/**
 * The whole full-width column is clickable. The title sits vertically centred in a fixed 56dp
 * band, followed by a 1dp divider.
 */
@Composable
fun SettingsItem(title: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier.height(56.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body1
            )
        }
        Divider(color = ThemeColors.divider, thickness = 1.dp)
    }
}

/**
 * Pins the footer to the bottom of the parent and centres it horizontally, with its size left to
 * its content.
 */
object TextConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
        }
    }
}

/**
 * Sets a "PRIVACY_POLICY" event, which SettingsScreen turns into a navigate call on its next
 * composition, then records the option in analytics.
 */
class PrivacyPolicyClick(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.state.navigationEvent.value = Event("PRIVACY_POLICY")
        viewModel.analytics.trackOption("privacy policy")
    }
}

/**
 * Links all four sides of the content column. fillToConstraints makes its width span the parent
 * and its height fill exactly the gap between the top bar and the footer.
 */
class RowConstraints(
    private val topBar: ConstrainedLayoutReference,
    private val footer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topBar.bottom)
            bottom.linkTo(footer.top)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

/**
 * Same pattern as PrivacyPolicyClick, with the "GENERAL_SETTINGS" route and the "general"
 * analytics option.
 */
class GeneralSettingsClick(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.state.navigationEvent.value = Event("GENERAL_SETTINGS")
        viewModel.analytics.trackOption("general")
    }
}

/**
 * Full-width image used as the top bar's leading content. Its null content description leaves it
 * unlabelled for accessibility services.
 */
@Composable
fun IconContent(viewModel: SettingsViewModel) {
    Image(
        painter = painterResource(R.drawable.ic_remote_controller),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = GridToggleClick(viewModel)),
        alignment = Alignment.Center
    )
}

class GridToggleClick(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        // Ignores further taps until the toggle flag is set back to true.
        if (viewModel.isFirstLaunch.compareAndSet(true, false)) {
            viewModel.state.navigationEvent.value = Event("GRID")

            viewModel.viewModelScope.launch { settingsButtonClick(viewModel) }
        }
    }
}

/**
 * Attaches the top bar to the parent's top edge across the full width, with its height wrapping
 * its content.
 */
object GridModifier : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
