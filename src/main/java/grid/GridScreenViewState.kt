/*
 * Bundles the top bar state, the grid state and three flows for the screen: a nullable navigation
 * event, a mutable timer-visibility flag and read-only timer text. Equality and hashing are
 * hand-written over all five fields in declaration order. Because GridViewState keeps the default
 * identity equals, two screen states match only when they share the same GridViewState instance.
 */
package grid

import app.events2.Event
import connection.ConnectionViewState as TopBarViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * navigateToMainScreen has a default but sits before parameters that have none, so a caller that
 * leaves it out must pass the later arguments by name.
 */
class GridScreenViewState(
	val topBarViewState: TopBarViewState,
	val gridViewState: GridViewState,

	val navigateToMainScreen: MutableStateFlow<Event?> = MutableStateFlow(null),

	val showFreeVoicesTimer: MutableStateFlow<Boolean>,
	val freeVoicesTimerText: StateFlow<String>
) {

	/**
	 * Each field is compared with its own equals, so for the MutableStateFlow and StateFlow fields the result rests
	 * on those types.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is GridScreenViewState) {
			return false
		}

		if (topBarViewState != other.topBarViewState) {
			return false
		}
		if (gridViewState != other.gridViewState) {
			return false
		}
		if (navigateToMainScreen != other.navigateToMainScreen) {
			return false
		}
		if (showFreeVoicesTimer != other.showFreeVoicesTimer) {
			return false
		}

		if (freeVoicesTimerText != other.freeVoicesTimerText) {
			return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = topBarViewState.hashCode()
		result = 31 * result + gridViewState.hashCode()
		result = 31 * result + navigateToMainScreen.hashCode()
		result = 31 * result + showFreeVoicesTimer.hashCode()
		result = 31 * result + freeVoicesTimerText.hashCode()
		return result
	}

	override fun toString(): String = "GridScreenViewState(topBarViewState=$topBarViewState, gridViewState=$gridViewState, navigateToMainScreen=$navigateToMainScreen, showFreeVoicesTimer=$showFreeVoicesTimer, freeVoicesTimerText=$freeVoicesTimerText)"
}
