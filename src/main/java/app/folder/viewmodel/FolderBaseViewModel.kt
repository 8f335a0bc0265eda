/*
 * Extends GridEventTracker with the folder-grid background kind, passing all three dependencies up
 * and keeping the tracker in its own field.
 */
package app.folder.viewmodel

public class FolderBaseViewModel(
    source: app.analytics.EventTracker,
    getSoundboards: domain.usecase.GetSoundboardsUseCase,
    observeVoiceState: usecase2.ObserveVoiceStateUseCase
) : analytics.events.GridEventTracker(source, getSoundboards, observeVoiceState, analytics.events.BackgroundKind.FolderGrid) {

    val source: app.analytics.EventTracker

    init {
        // The same tracker also goes to the superclass constructor, so both refer to one object.
        this.source = source
    }
}
