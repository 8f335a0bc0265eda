package grid

import app.events2.EventParam
import app.gridcell.GridCellViewState
import kotlinx.coroutines.flow.MutableStateFlow as c0_2
import kotlinx.coroutines.flow.StateFlow as o0_2
import onboarding.OnboardingHint as Tooltip

/**
 * No equals override, so GridScreenViewState compares it by identity. gridInfo, both EventParam
 * vars and isLoading can be reassigned; isLoading and the o0_2 flags have no default.
 */
class GridViewState(
	var gridInfo: GridInfo = GridInfo(),
	val numPages: c0_2<Int> = c0_2(0),
	val items: c0_2<Set<GridCellWithContentViewState>> = c0_2(
		mutableSetOf()
	),

	var newPageAddedByUser: EventParam<Boolean> = EventParam(false),

	val emptyItems: c0_2<Set<GridCellViewState>?> = c0_2(null),

	var lastDeletedPage: EventParam<Int?> = EventParam(null),

	val tooltipViewState: c0_2<EventParam<Tooltip?>> = c0_2(EventParam(null)),

	val navigateToScreen: c0_2<EventParam<String>?> = c0_2(null),

	val bottomSheetViewState: c0_2<BottomSheetViewState> = c0_2(
		BottomSheetViewState(
			category = null,
			items = emptyList(),
			collapsed = true,
		)
	),
	val showDeleteConfirmDialog: c0_2<FolderKind?> = c0_2(
		null
	),

	val isTopBarVisible: o0_2<Boolean>,

	val isFabVisible: o0_2<Boolean>,

	val isTooltipEnabled: o0_2<Boolean>,

	val isFreeVoicesTimerVisible: o0_2<Boolean>,

	var isLoading: Boolean
)
