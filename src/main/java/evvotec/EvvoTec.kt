/*
 * Renders a list of soundboards from the view model's state and turns the view model's one-off
 * effects into navigation. Each state item becomes a tappable row that dispatches a selection
 * event carrying that item's id, and the top bar's back button dispatches Close. The view model
 * replies through its effects flow. The screen maps each effect onto the nav controller, either
 * handing an id back to the previous entry or opening another route.
 */
package evvotec

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import java.util.Locale

import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.evvotec.EvvoTecViewModel

import app.soundboard2.NavigationTarget
import app.soundboard2.SoundboardEvent
import app.camerapermission.TitledScreen
import app.ui.main.LocalNavController
import app.theme.ThemeColors.colorSteel
import app.soundboard4.EvvoTecListItemViewState

@Composable
fun EvvoTecScreen() {
  val viewModel: EvvoTecViewModel = hiltViewModel()
  val state = viewModel.state.collectAsState()
  // Effects start as null, which the when below ignores, so nothing navigates until the view model
  // emits.
  val profile by viewModel.effects.collectAsState(initial = null)
  val navController = LocalNavController.current
  // The trailing let makes this when an expression, so the compiler requires every effect type to
  // be handled.
  when (val value = profile) {
    null -> {}
    is NavigationTarget.EndScreen -> {
      // Hand the chosen soundboard id back through the back stack entry's arguments
      value.destination?.let {
        navController.previousBackStackEntry?.savedStateHandle?.set("soundboardId", it)
      }
      // The id is written before popping so the previous entry already holds it when it resumes; a
      // null destination just pops.
      navController.popBackStack()
    }
    // The placeholder is replaced with the literal "soundboard profile" before navigating.
    NavigationTarget.Back -> navController.navigate(
      "GET_PRO?launched_from={launched_from}".replace("{launched_from}", "soundboard profile")
    )
  }.let {}
  val soundboards = state.value.items

  TitledScreen(
    title = stringResource(id = R.string.soundboardListScreen_topBar_title),
    onBackClick = {
      viewModel.dispatch(SoundboardEvent.Close)
    }
  ) {
    LazyColumn(
      modifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxSize()
    ) {
      // Rows are built by index over a snapshot of the current items list.
      items(
        count = soundboards.size
      ) { index ->
        val item = soundboards[index]
        Column {
          SoundboardItem(
            model = item,
            onClick = {
              viewModel.dispatch(SoundboardEvent.SoundboardSelected(item.soundboardId))
            }
          )
          Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorSteel,
          )
        }
      }
    }
  }
}

@Composable
fun SoundboardItem(model: EvvoTecListItemViewState, onClick: () -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { onClick() }
      .padding(vertical = 16.dp)
  ) {
    if (model.requiresPro) {
      // Locale.ROOT keeps the uppercased label the same on every device locale.
      Text(
        modifier = Modifier
          .padding(end = 4.dp)
          .alignByBaseline(),
        text = stringResource(id = R.string.soundboardListScreen_proText).uppercase(Locale.ROOT),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.body1
      )
    }

    // Long names are cut to one line with an ellipsis.
    Text(
      modifier = Modifier.alignByBaseline(),
      text = model.soundboardName,
      color = MaterialTheme.colors.onBackground,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.body1
    )
  }
}
