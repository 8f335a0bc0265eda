package grid

import app.events2.EventParam
import app.gridcell.GridCellViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import onboarding.OnboardingHint as Tooltip

/**
 * No equals override, so GridScreenViewState compares it by identity. gridInfo, both EventParam
 * vars and isLoading can be reassigned; isLoading and the StateFlow flags have no default.
 */
class GridViewState(
	var gridInfo: GridInfo = GridInfo(),
	val numPages: MutableStateFlow<Int> = MutableStateFlow(0),
	val items: MutableStateFlow<Set<GridCellWithContentViewState>> = MutableStateFlow(
		mutableSetOf()
	),

	var newPageAddedByUser: EventParam<Boolean> = EventParam(false),

	val emptyItems: MutableStateFlow<Set<GridCellViewState>?> = MutableStateFlow(null),

	var lastDeletedPage: EventParam<Int?> = EventParam(null),

	val tooltipViewState: MutableStateFlow<EventParam<Tooltip?>> = MutableStateFlow(EventParam(null)),

	val navigateToScreen: MutableStateFlow<EventParam<String>?> = MutableStateFlow(null),

	val bottomSheetViewState: MutableStateFlow<BottomSheetViewState> = MutableStateFlow(
		BottomSheetViewState(
			category = null,
			items = emptyList(),
			collapsed = true,
		)
	),
	val showDeleteConfirmDialog: MutableStateFlow<FolderKind?> = MutableStateFlow(
		null
	),

	val isTopBarVisible: StateFlow<Boolean>,

	val isFabVisible: StateFlow<Boolean>,

	val isTooltipEnabled: StateFlow<Boolean>,

	val isFreeVoicesTimerVisible: StateFlow<Boolean>,

	var isLoading: Boolean
)
