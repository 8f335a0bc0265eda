package onboarding

/*
=================================================================================================================================
HINTS ONBOARDING
=================================================================================================================================
*/

@Suppress("EnumEntryName")
enum class OnboardingHint {

    // CHECKLISTS
    GridNoItems, // user has no elements in any grid
    /**
     * Entries carry no values, so anything keyed on ordinal or name depends on this order and
     * spelling; append new hints rather than reordering or renaming them.
     */
    FolderNoItems, // user has no elements in any folder
    SoundboardFirstOpen,
    SoundboardFirstSoundTapped,

    /**
     * One-time milestones, each named after the first occurrence of a user action.
     */
    FirstVoiceAdded,
    FirstSoundboardAdded,
    FirstFolderAdded,
    FirstVoiceTapped,
    FirstSoundAdded,
    FirstSoundTapped,

    // VOICE ACTIONS
    FirstBeepActionAdded,

    // SOUNDBOARD ACTIONS
    FirstToggleMuteMicActionAdded,
    FirstToggleHearMyVoiceActionAdded,
    FirstToggleVoiceChangerActionAdded,
    FirstToggleBackgroundEffectActionAdded,
    FirstStopAllSoundsActionAdded,
    FirstToggleMuteSoundsForMeActionAdded,
    FirstSetRandomVoiceActionAdded,

    // Others
    FreeVoicesTimerTap
}
