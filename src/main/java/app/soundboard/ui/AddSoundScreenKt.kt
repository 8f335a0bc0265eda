package app.soundboard.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.addsound.AddSoundViewModel
import app.camerapermission.TitledScreen
import app.soundboard4.SoundboardListItemViewState
import analytics.PlaybackAction
import analytics.NavigationEvent
import app.ui.main.LocalNavController
import app.theme.ThemeColors
import app.soundboard3.AddSoundScreenViewState as SoundboardsViewState

@Composable
public fun AddSoundScreen() {
  // hiltViewModel supplies the view model, which keeps its state across recompositions of this
  // screen.
  val viewModel: AddSoundViewModel = hiltViewModel()
  // The state is collected as Compose state, so each new value from the view model recomposes this
  // screen; the same holder is read again for the selected soundboard below.
  val uiStateHolder = viewModel.state.collectAsState()
  val uiState: SoundboardsViewState = uiStateHolder.value
  // Effects start as null, so no navigation happens until the view model emits its first event.
  val navigationEvent: NavigationEvent? by viewModel.effects.collectAsState(initial = null)
  val navController: NavHostController = LocalNavController.current

  // Because the key is the constant true, Stop is dispatched once when the screen enters
  // composition, not on every recomposition.
  LaunchedEffect(true) { viewModel.dispatch(PlaybackAction.Stop) }

  // EndScreen always pops the back stack, and hands the destination back only when it is non-null;
  // Dismiss opens the upgrade route; null does nothing.
  when (navigationEvent) {
    is NavigationEvent.EndScreen -> {
      // navigationEvent is a delegated property, so Kotlin cannot smart-cast it and the explicit
      // casts are needed.
      if (
          (navigationEvent as NavigationEvent.EndScreen).destination != null
      ) {
        // Hands the sound id back through the previous entry's arguments before leaving.
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set(
                "soundId",
                (navigationEvent as NavigationEvent.EndScreen).destination,
            )
      }
      navController.popBackStack()
    }

    NavigationEvent.Dismiss -> {
      // The placeholder is filled in before navigating, giving the route
      // "GET_PRO?launched_from=sound".
      navController.navigate(
          "GET_PRO?launched_from={launched_from}".replace("{launched_from}", "sound")
      )
    }

    null -> {}
  }

  // The expanded flag starts collapsed and survives recomposition. The background tap handler and
  // SoundboardSelector both write to it.
  val soundboardsExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }

  TitledScreen(
      title = stringResource(R.string.addSoundScreen_topBar_title),
      onBackClick = { viewModel.dispatch(PlaybackAction.Reset) },
      screenContent = {
        Box(
            modifier =
                Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    )
                    .fillMaxSize()
                    // Tapping anywhere on the screen collapses the soundboard selector.
                    .pointerInput(Unit) { detectTapGestures { soundboardsExpanded.value = false } }
        ) {
          // Both children sit in the same Box at its top-start corner, so the selector is drawn
          // over the top of the sound list.
          SoundList(
              modifier = Modifier,
              viewState = uiState.sounds,
              onItemClick = { SoundItemViewState ->
                viewModel.dispatch(PlaybackAction.PlaySound(SoundItemViewState))
              },
          )

          SoundboardSelector(
              modifier = Modifier,
              soundboards = uiState.soundboardList.items,
              selected = uiStateHolder.value.selectedSoundboard,
              viewModel = viewModel,
              soundboardsExpanded = soundboardsExpanded,
          )
        }
      },
  )
}

/**
 * The caller owns the expanded flag, so outside taps can collapse the selector. While collapsed it
 * shows only the selected soundboard; while expanded it shows every soundboard.
 */
@Composable
public fun SoundboardSelector(
    modifier: Modifier,
    soundboards: List<SoundboardListItemViewState>,
    selected: SoundboardListItemViewState?,
    viewModel: AddSoundViewModel,
    soundboardsExpanded: MutableState<Boolean>,
) {
  Surface(
      modifier = modifier,
      shape = RoundedCornerShape(4.dp),
      color = ThemeColors.colorMint,
  ) {
    // animateContentSize animates the change in height between the single collapsed row and the
    // expanded list.
    Column(modifier = Modifier.animateContentSize()) {
      when (soundboardsExpanded.value) {
        true -> {
          LazyColumn {
            // A divider follows every item except the last, so three soundboards get dividers
            // after indices 0 and 1. An empty list renders nothing.
            items(count = soundboards.size) {
              Column {
                SoundBoard(
                    soundBoardViewState = soundboards[it],
                    onSoundboardClick = { id ->
                      toggleExpanded(soundboardsExpanded)
                      viewModel.dispatch(PlaybackAction.PlaySoundboard(id))
                    },
                )
                if (
                    it != (soundboards.size - 1)
                ) {
                  Divider(
                      modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                      color = ThemeColors.colorLavender,
                  )
                }
              }
            }
          }
        }

        false -> {
          Row(modifier = Modifier.clickable { toggleExpanded(soundboardsExpanded) }) {
            // With no selection the row has no children, so nothing is shown while collapsed.
            if (selected != null) {
              // The label takes 85% of the row and the arrow takes 15%; both are aligned on their
              // text baselines.
              SoundBoard(
                  modifier = Modifier.weight(0.85f, fill = true).alignByBaseline(),
                  soundBoardViewState = selected,
                  onSoundboardClick = { toggleExpanded(soundboardsExpanded) },
              )

              Icon(
                  painter = painterResource(id = R.drawable.ic_angle_down),
                  contentDescription = null,
                  modifier = Modifier.alignByBaseline().weight(0.15f, fill = true),
              )
            }
          }
        }
      }
    }
  }
}

/** Flips the expanded state of the soundboard selector. */
public fun toggleExpanded(soundboardsExpanded: MutableState<Boolean>) {
  // The flag is read and then written, so each call reverses the current state; both the collapsed
  // and expanded branches use this.
  soundboardsExpanded.value = !soundboardsExpanded.value
}
