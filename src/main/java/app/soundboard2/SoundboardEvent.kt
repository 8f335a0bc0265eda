/*
 * Events dispatched to the soundboard view model; Idle is a class, so each instance is distinct,
 * unlike the object events.
 */
package app.soundboard2

import app.vmdata.Soundboard

sealed class SoundboardEvent {
    object Refresh : SoundboardEvent()
    class Idle : SoundboardEvent()
    object Close : SoundboardEvent()
    class SoundboardsLoaded(val soundboards: List<Soundboard>) : SoundboardEvent()
    class SoundboardSelected(val soundboardId: String) : SoundboardEvent()
}
