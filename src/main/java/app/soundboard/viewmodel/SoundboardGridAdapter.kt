/*
 * Binds GridEventTracker to the soundboard background kind. It passes its tracker and use cases
 * straight through and adds no behaviour of its own.
 */
package app.soundboard.viewmodel

import analytics.events.BackgroundKind
import analytics.events.GridEventTracker
import app.analytics.EventTracker
import domain.usecase.GetSoundboardsUseCase
import usecase2.ObserveVoiceStateUseCase

class SoundboardGridAdapter(
    analytics: EventTracker,
    getSoundboards : GetSoundboardsUseCase,
    observeVoiceState:ObserveVoiceStateUseCase
) : GridEventTracker(analytics,getSoundboards,observeVoiceState,BackgroundKind.Soundboard)
