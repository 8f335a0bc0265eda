/*
 * A closed set of playback commands; PlaySound, PlaySoundboard and Select carry a string, and the
 * rest are singletons.
 */
package analytics

sealed class PlaybackAction {
	object Stop : PlaybackAction()

	object Reset : PlaybackAction()

	class PlaySound(val soundId: String) : PlaybackAction()

	class PlaySoundboard(val soundboardId: String) : PlaybackAction()

	object Skip : PlaybackAction()

	class Select(val label: String?) : PlaybackAction()
}
