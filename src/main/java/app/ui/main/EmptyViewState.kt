/*
 * Pairs a balloon's message type with the point it aims at, and ties each type one to one to an
 * onboarding hint so that a hint can be turned back into its type; TooltipHost passes a hint's x
 * and y as width and height.
 */
package app.ui.main

import onboarding.OnboardingHint

/**
 * A hint balloon to draw: its message type and the point (pixels) its arrow points at.
 */
class EmptyViewState(val type: EmptyViewStateType, val width: Int, val height: Int)

/**
 * The balloons' message types, one for each onboarding hint.
 */
enum class EmptyViewStateType(val hint: OnboardingHint) {
    /**
     * Each entry wraps a different hint, and of() depends on that pairing; reordering the entries
     * changes only their ordinals, not the lookup.
     */
    GRID_NO_ITEMS(OnboardingHint.GridNoItems),
    FOLDER_NO_ITEMS(OnboardingHint.FolderNoItems),
    FIRST_SOUNDBOARD_OPEN(OnboardingHint.SoundboardFirstOpen),
    FIRST_SOUNDBOARD_SOUND_TAPPED(OnboardingHint.SoundboardFirstSoundTapped),
    FIRST_VOICE_ADDED(OnboardingHint.FirstVoiceAdded),
    FIRST_SOUNDBOARD_ADDED(OnboardingHint.FirstSoundboardAdded),
    FIRST_FOLDER_ADDED(OnboardingHint.FirstFolderAdded),
    FIRST_VOICE_TAPPED(OnboardingHint.FirstVoiceTapped),
    FIRST_SOUND_ADDED(OnboardingHint.FirstSoundAdded),
    FIRST_SOUND_TAPPED(OnboardingHint.FirstSoundTapped),
    FIRST_BEEP_ACTION_ADDED(OnboardingHint.FirstBeepActionAdded),
    FIRST_TOGGLE_MUTE_MIC_ACTION_ADDED(OnboardingHint.FirstToggleMuteMicActionAdded),
    FIRST_TOGGLE_HEAR_MY_VOICE_ACTION_ADDED(OnboardingHint.FirstToggleHearMyVoiceActionAdded),
    FIRST_TOGGLE_VOICE_CHANGER_ACTION_ADDED(OnboardingHint.FirstToggleVoiceChangerActionAdded),
    FIRST_TOGGLE_BACKGROUND_EFFECT_ACTION_ADDED(OnboardingHint.FirstToggleBackgroundEffectActionAdded),
    FIRST_STOP_ALL_SOUNDS_ACTION_ADDED(OnboardingHint.FirstStopAllSoundsActionAdded),
    FIRST_TOGGLE_MUTE_SOUNDS_FOR_ME_ACTION_ADDED(OnboardingHint.FirstToggleMuteSoundsForMeActionAdded),
    FIRST_SET_RANDOM_VOICE_ACTION_ADDED(OnboardingHint.FirstSetRandomVoiceActionAdded),
    FREE_VOICES_TIMER_TAP(OnboardingHint.FreeVoicesTimerTap);

    companion object {
        /**
         * Scans values() in declaration order and returns the first entry holding an equal hint; a
         * hint with no entry makes first throw NoSuchElementException, so each hint that can be
         * shown needs its own entry here.
         */
        fun of(hint: OnboardingHint): EmptyViewStateType = values().first { it.hint == hint }
    }
}
