package grid

import app.events2.EventParam
import app.gridcell.GridCellViewState
import app.tooltip.Tooltip
import ui.scroll.s0_2
import ye.c0_2
import ye.o0_2

/**
 * No equals override, so GridScreenViewState compares it by identity. gridInfo, both EventParam
 * vars and isLoading can be reassigned; isLoading and the o0_2 flags have no default.
 */
class GridViewState(
	var gridInfo: GridInfo = GridInfo(),
	val numPages: c0_2<Int> = s0_2.a(0),
	val items: c0_2<Set<GridCellWithContentViewState>> = s0_2.a(
		mutableSetOf()
	),

	var newPageAddedByUser: EventParam<Boolean> = EventParam(false),

	val emptyItems: c0_2<Set<GridCellViewState>?> = s0_2.a(null),

	var lastDeletedPage: EventParam<Int?> = EventParam(null),

	val tooltipViewState: c0_2<EventParam<Tooltip?>> = s0_2.a(EventParam(null)),

	val navigateToScreen: c0_2<EventParam<String>?> = s0_2.a(null),

	val bottomSheetViewState: c0_2<BottomSheetViewState> = s0_2.a(
		BottomSheetViewState(
			category = null,
			items = emptyList(),
			collapsed = true,
		)
	),
	val showDeleteConfirmDialog: c0_2<FolderKind?> = s0_2.a(
		null
	),

	val isTopBarVisible: o0_2<Boolean>,

	val isFabVisible: o0_2<Boolean>,

	val isTooltipEnabled: o0_2<Boolean>,

	val isFreeVoicesTimerVisible: o0_2<Boolean>,

	var isLoading: Boolean
)
