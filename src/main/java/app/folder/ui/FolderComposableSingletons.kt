/*
 * Holds two fixed composable lambdas, one rendering a grid cell through EmptyStateScreen and one
 * rendering a cell with content through ViewStateLayer, so every recomposition passes the same
 * instances.
 */
package app.folder.ui

import androidx.compose.runtime.Composable
import app.gridcell.GridCellViewState
import app.soundboard.EmptyStateScreen
import app.soundboard.ViewStateLayer
import grid.GridCellWithContentViewState

object FolderComposableSingletons {
	val itemComposable: @Composable (GridCellViewState) -> Unit = { gridCellViewState ->
		EmptyStateScreen(gridCellViewState)
	}

	val secondaryComposable: @Composable (GridCellWithContentViewState) -> Unit = { gridCellWithContentViewState ->
		ViewStateLayer(gridCellWithContentViewState)
	}
}
