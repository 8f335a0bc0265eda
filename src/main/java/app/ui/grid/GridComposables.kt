/*
 * Holds the default content lambdas for grid cells: empty cells draw EmptyStateScreen and filled
 * cells draw ViewStateLayer, each given the cell's view state.
 */
package app.ui.grid

import androidx.compose.runtime.Composable
import grid.GridCellWithContentViewState
import app.gridcell.GridCellViewState
import app.soundboard.EmptyStateScreen
import app.soundboard.ViewStateLayer

public object GridComposables {
  public val emptyCellContent: @Composable (GridCellViewState) -> Unit = { item ->
    EmptyStateScreen(viewState = item)
  }

  public val filledCellContent: @Composable (GridCellWithContentViewState) -> Unit = { item ->
    ViewStateLayer(viewState = item)
  }
}
