package analytics.events

/**
 * The grid a tracker reports events for, sent as the events' "background".
 */
enum class BackgroundKind {
    None,
    MainGrid,
    FolderGrid,
    Soundboard,
}
