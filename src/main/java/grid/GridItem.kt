package grid

/**
 * Every variant is a stateless singleton, so equality is identity and a when over the sealed
 * families can be exhaustive.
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
		object VariantA : HeaderItem()
		object VariantB : HeaderItem()
		object VariantC : HeaderItem()
	}

	sealed class FolderItem : GridItem() {
		object VariantA : FolderItem()
		object VariantB : FolderItem()
	}

	sealed class PlaceholderItem : GridItem() {
		object VariantA : PlaceholderItem()
	}

	sealed class SlotItem : GridItem() {
		object VariantA : SlotItem()
		object VariantB : SlotItem()
	}

	sealed class GhostItem : GridItem() {
		object VariantA : GhostItem()
	}

}
