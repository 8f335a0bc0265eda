/*
 * Draws the grid content with an optional sheet above it. When the view state is open and has a
 * category, a ConstraintLayout lays a box beside the list whose pointer handler collapses the
 * sheet. The list shows a handle and a title chosen by the AddItemType. Below that is one row per
 * GridItem, whose icon and label are chosen from the item.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.ThemeColors
import grid.AddItemType
import grid.BottomSheetViewState
import grid.GridItem
import net.syravan.controller.R

/**
 * The grid screens' frame: [mainContent], and over it, while the sheet is open, the side sheet of
 * [bottomSheetViewState]'s items. Choosing an item hands it to [onActionItemTap] and closes the
 * sheet; a tap beside the sheet closes it ([onHandledCollapse]).
 */
@Composable
fun BottomSheetScaffold(
    bottomSheetViewState: BottomSheetViewState,
    onHandledCollapse: () -> Unit,
    onActionItemTap: (GridItem) -> Unit,
    mainContent: @Composable () -> Unit,
) {
    // mainContent is drawn first so that the sheet layers, drawn later in the Box, lie on top of
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        mainContent()
        val category = bottomSheetViewState.category
        // Both checks are needed: an open state without a category draws no sheet, because the
        // title needs a category. The null check also smart-casts category for the call below.
        if (!bottomSheetViewState.collapsed && category != null) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (scrimRef, listRef) = createRefs()
                // pointerInput is keyed on onHandledCollapse, so passing a new callback restarts
                // the handler instead of keeping the old lambda.
                Box(
                    modifier = Modifier
                        .constrainAs(scrimRef, BottomSheetAnchorConstraints(listRef))
                        .pointerInput(onHandledCollapse, BottomSheetScaffoldEffect(onHandledCollapse))
                )
                BottomSheetItemList(
                    category,
                    bottomSheetViewState.items,
                    Modifier.constrainAs(listRef, BottomSheetEdgeConstraints),
                    BottomSheetItemSelector(onActionItemTap, true, onHandledCollapse),
                )
            }
        }
    }
}

/** The sheet: a handle and the title of [type] over the list of [items], a divider between rows. */
@Composable
fun BottomSheetItemList(type: AddItemType, items: List<GridItem>, modifier: Modifier, onClick: (GridItem) -> Unit) {
    // The fixed 280dp width leaves the rest of the screen to the box beside it.
    Column(modifier = modifier.width(280.dp).background(ThemeColors.colorOcean)) {
        Column(modifier = Modifier.fillMaxWidth().height(50.dp).padding(8.dp)) {
            Box(
                Modifier.height(4.dp)
                    .width(40.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ThemeColors.colorSteel)
                    .align(Alignment.CenterHorizontally)
            )
            BottomSheetTitle(type, Modifier.padding(top = 8.dp))
        }
        Divider(color = ThemeColors.colorTeal, thickness = 1.dp)
        LazyColumn {
            items(count = items.size, contentType = GridItemKeyLambda(items)) { index ->
                BottomSheetItem(items[index], onClick)
                // Dividers go only between rows. Three items put dividers after indexes 0 and 1;
                // one item gets none; an empty list draws no rows.
                if (index != items.size - 1) {
                    BottomSheetDivider()
                }
            }
        }
    }
}

@Composable
fun BottomSheetTitle(type: AddItemType, modifier: Modifier = Modifier) {
    // This is a when expression with no else, so a new AddItemType will not compile until it is
    // given a title here.
    val title = when (type) {
        AddItemType.Add -> R.string.gridView_bottomSheet_addTitle
        AddItemType.Voice -> R.string.gridView_bottomSheet_voiceTitle
        AddItemType.Sound -> R.string.gridView_bottomSheet_soundTitle
        AddItemType.Soundboard -> R.string.gridView_bottomSheet_soundboardTitle
        AddItemType.Folder -> R.string.gridView_bottomSheet_folderTitle
        AddItemType.Action -> R.string.gridView_bottomSheet_actionTitle
    }
    Text(
        text = stringResource(title),
        modifier = modifier.fillMaxWidth(),
        color = ThemeColors.colorOffWhite,
        style = MaterialTheme.typography.subtitle1,
    )
}

/** One row of the sheet: an add row for each kind of item, or rename or delete for the chosen one. */
@Composable
fun BottomSheetItem(item: GridItem, onClick: (GridItem) -> Unit) {
    // Each ContentItem maps to an add row and FolderAdd to rename. Every GridItem not listed here,
    // including ones added later, falls into the delete row.
    val (icon, label) = when (item) {
        GridItem.ContentItem.TextContent -> R.drawable.ic_add to R.string.gridView_bottomSheet_addVoice
        GridItem.ContentItem.VideoContent -> R.drawable.ic_add to R.string.gridView_bottomSheet_addSoundboard
        GridItem.ContentItem.ImageContent -> R.drawable.ic_add to R.string.gridView_bottomSheet_addSound
        GridItem.ContentItem.AudioContent -> R.drawable.ic_add to R.string.gridView_bottomSheet_addFolder
        GridItem.ContentItem.EmptyContent -> R.drawable.ic_add to R.string.gridView_bottomSheet_addAction
        GridItem.SlotItem.FolderAdd -> R.drawable.ic_folder to R.string.gridView_bottomSheet_renameFolder
        else -> R.drawable.ic_delete to R.string.gridView_bottomSheet_delete
    }
    // clickable comes before padding, so the whole padded row is the tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description because the label beside the icon carries the meaning.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(label),
            modifier = Modifier.padding(start = 16.dp),
            color = ThemeColors.colorOffWhite,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
fun BottomSheetDivider() {
    // The horizontal padding insets the dividers between rows, unlike the full-width divider under
    // the header.
    Divider(color = ThemeColors.colorTeal, thickness = 1.dp, modifier = Modifier.padding(horizontal = 16.dp))
}
