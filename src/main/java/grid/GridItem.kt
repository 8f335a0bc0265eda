/*
 * A closed catalogue of grid items: six sealed families made only of singleton objects, so a when
 * over GridItem can be exhaustive and items compare by identity.
 */
package grid

/**
 * BottomSheetViewState keeps a list of these as its items.
 */
sealed class GridItem {
	sealed class ContentItem : GridItem() {
		object TextContent : ContentItem()
		object ImageContent : ContentItem()
		object VideoContent : ContentItem()
		object AudioContent : ContentItem()
		object EmptyContent : ContentItem()
	}

	sealed class HeaderItem : GridItem() {
		object VoiceHeader : HeaderItem()
		object ProfileHeader : HeaderItem()
		object ProfileFooter : HeaderItem()
	}

	sealed class FolderItem : GridItem() {
		object SoundAdd : FolderItem()
		object SoundLocked : FolderItem()
	}

	sealed class PlaceholderItem : GridItem() {
		object SoundboardAdd : PlaceholderItem()
	}

	sealed class SlotItem : GridItem() {
		object FolderAdd : SlotItem()
		object VoiceSlotAdd : SlotItem()
	}

	sealed class GhostItem : GridItem() {
		object ActionGhost : GhostItem()
	}

}
