/*
 * Turns grid interactions into named analytics events and hands each one to
 * EventTracker.sendEvent. Each tracking method picks an event name or type label from the kind of
 * item, cause or grid event it is given. It then gathers parameters such as grid size, one-based
 * page and position numbers and page count, and either sends one event or returns without sending.
 * The background label fixed at construction is added to some events when it is non-null.
 * Soundboard and voice state are read from the two use cases only while an event is built, for
 * sound removals and random-voice clicks.
 */
package analytics.events

import app.analytics.EventTracker
import domain.usecase.GetSoundboardsUseCase
import grid.GridEvent
import grid.GridItem
import ui.AnalyticsEvent
import usecase2.ObserveVoiceStateUseCase
import telderia.TeldeRiaItem
import telderia.TeldeRiaItem.ActionItem

/**
 * Sends analytics events for actions on grid items.
 */
open class GridEventTracker(
    val analytics: EventTracker,
    val gridRepository: GetSoundboardsUseCase,
    private val profileRepository: ObserveVoiceStateUseCase,
    background: BackgroundKind,
) {
    /**
     * Fixed once from the constructor's BackgroundKind. None maps to null, and every later
     * background?.let then skips the "background" parameter, so those events carry no background
     * key.
     */
    internal val background: String? = when (background) {
        BackgroundKind.None -> null
        BackgroundKind.MainGrid -> "main_grid"
        BackgroundKind.FolderGrid -> "folder_grid"
        BackgroundKind.Soundboard -> "soundboard"
    }

    /**
     * Maps each of eight ActionItem subtypes to the same label the ActionGhost branch below writes
     * as action_name; any other item, including null, gives null.
     */
    fun actionNameOf(item: TeldeRiaItem?): String? = when (item) {
        is ActionItem.HomeActionItem -> "hear myself"
        is ActionItem.SearchActionItem -> "voice changer"
        is ActionItem.ExitActionItem -> "mute for me"
        is ActionItem.HelpActionItem -> "stop all sounds"
        is ActionItem.ForwardActionItem -> "mute microphone"
        is ActionItem.SettingsActionItem -> "mute background effects"
        is ActionItem.BackActionItem -> "censor beep"
        is ActionItem.RefreshActionItem -> "random voice"
        else -> null
    }

    fun trackItemAction(
        cause: GridItem,
        item: TeldeRiaItem?,
        gridSize: Int,
        pageIndex: Int,
        pageCount: Int,
    ) {
        // A null item is allowed only for ContentItem causes, whose event needs no item data;
        // every other branch reads the item, so a null item stops here with no event.
        if (item == null && cause !is GridItem.ContentItem) return

        if (cause is GridItem.ContentItem) {
            // This when is used as a value and has no else, so it must cover all five ContentItem
            // values; each gets a type label, e.g. ImageContent is reported as "sound".
            val type = when (cause) {
                GridItem.ContentItem.EmptyContent -> "action"
                GridItem.ContentItem.AudioContent -> "folder"
                GridItem.ContentItem.ImageContent -> "sound"
                GridItem.ContentItem.VideoContent -> "soundboard profile"
                GridItem.ContentItem.TextContent -> "voice"
            }
            analytics.sendEvent(
                AnalyticsEvent(null, "Add Element Button Clicked") {
                    it.put("type", type)
                    it.put("grid_elements", gridSize.toString())
                    // Pages are reported one-based: pageIndex 0 is sent as "1", while
                    // number_of_pages is sent unchanged.
                    it.put("page", (pageIndex + 1).toString())
                    it.put("number_of_pages", pageCount.toString())
                    background?.let { value -> it.put("background", value) }
                }
            )
            // Returning here keeps a ContentItem cause out of the removal branches below.
            return
        }

        when (cause) {
            GridItem.HeaderItem.VoiceHeader -> {
                // Both voice item types expose a voice; any other item ends the method without an
                // event.
                val voice = when (item) {
                    is TeldeRiaItem.VoiceItem -> item.voice
                    is TeldeRiaItem.FreeVoiceSlotItem -> item.voice
                    else -> return
                }
                analytics.sendEvent(
                    AnalyticsEvent(null, "Voice Item Removed") {
                        it.put("page", (pageIndex + 1).toString())
                        it.put("number_of_pages", pageCount.toString())
                        it.put(
                            "voice_id", voice.id
                        )
                        it.put("voice_name", voice.friendlyName)
                        // Derived from isCustom: true gives "custom_voice", false gives
                        // "core_voice".
                        it.put("voice_type", if (voice.attributes.isCustom) "custom_voice" else "core_voice")
                        it.put("favorite", voice.attributes.isFavorite.toString())
                        background?.let { value -> it.put("background", value) }
                    }
                )
            }

            GridItem.FolderItem.SoundAdd -> {
                // Precondition: for this cause the item must be a SoundItem, otherwise the cast
                // throws.
                val sound = (item as TeldeRiaItem.SoundItem).sound
                // Takes the current soundboard snapshot and the first soundboard whose sound list
                // contains this sound. A null sound list counts as not containing it, and if no
                // soundboard matches, no event is sent.
                val soundboard =
                    gridRepository.getSoundboards().value.firstOrNull { soundboard ->
                        soundboard.sounds?.contains(sound) == true
                    } ?: return

                analytics.sendEvent(
                    AnalyticsEvent(null, "Sound Item Removed") {
                        it.put("page", (pageIndex + 1).toString())
                        it.put("number_of_pages", pageCount.toString())
                        it.put(
                            "name", sound.name
                        )
                        it.put("soundboard_name", soundboard.name)
                        background?.let { value -> it.put("background", value) }
                    }
                )
            }

            GridItem.SlotItem.VoiceSlotAdd -> {
                // Same cast precondition, here a FolderItem. This event carries page data and
                // folder_name but no background.
                val folderItem = item as TeldeRiaItem.FolderItem

                // This is the only removal event that passes a first-launch key.
                analytics.sendEvent(
                    AnalyticsEvent(null, "Folder Deleted") {
                        it.put("page", (pageIndex + 1).toString())
                        it.put("number_of_pages", pageCount.toString())
                        it.put(
                            "folder_name", folderItem.childGrid.name
                        )
                    },
                    "grid_view_Folder Deleted_folder"
                )
            }

            GridItem.SlotItem.FolderAdd -> {
                val folderItem = item as TeldeRiaItem.FolderItem
                // Counts items over all pages of the folder's child grid, e.g. pages holding 3 and
                // 0 items give 3, so "empty" is "false"; only a folder with no items on any page
                // reports "true".
                val folderSize = folderItem.childGrid.pages.sumOf { it.items.size }

                analytics.sendEvent(
                    AnalyticsEvent(null, "Folder Renamed")
                    {
                        it.put("page", (pageIndex + 1).toString())
                        it.put("number_of_pages", pageCount.toString())
                        it.put("folder_name", folderItem.childGrid.name)
                        it.put("empty", (folderSize == 0).toString())
                    }
                )
            }

            GridItem.GhostItem.ActionGhost -> {
                analytics.sendEvent(
                    AnalyticsEvent(null, "Action Item Removed")
                    {
                        it.put("page", (pageIndex + 1).toString())
                        it.put("number_of_pages", pageCount.toString())
                        // For any item outside these eight types the lambda returns early, so the
                        // event is still sent, only without action_name.
                        when (item) {
                            is ActionItem.HomeActionItem -> it.put("action_name", "hear myself")
                            is ActionItem.SearchActionItem -> it.put("action_name", "voice changer")
                            is ActionItem.RefreshActionItem -> it.put("action_name", "random voice")
                            is ActionItem.ForwardActionItem -> it.put("action_name", "mute microphone")
                            is ActionItem.HelpActionItem -> it.put("action_name", "stop all sounds")
                            is ActionItem.ExitActionItem -> it.put("action_name", "mute for me")
                            is ActionItem.BackActionItem -> it.put("action_name", "censor beep")
                            is ActionItem.SettingsActionItem -> it.put(
                                "action_name",
                                "mute background effects"
                            )
                            else -> return@AnalyticsEvent
                        }
                    }
                )
            }

            GridItem.PlaceholderItem.SoundboardAdd -> {
                // Precondition: the item must be a SoundboardItem, otherwise the cast throws.
                val soundboardItem = item as TeldeRiaItem.SoundboardItem

                analytics.sendEvent(
                    AnalyticsEvent(null, "Soundboard Item Removed")
                    {
                        it.put("page", (pageIndex + 1).toString())
                        it.put("number_of_pages", pageCount.toString())
                        it.put(
                            "soundboard_name", soundboardItem.soundboard.name
                        )
                    }
                )
            }

            else -> Unit
        }
    }

    fun trackElementAdded(
        type: GridEvent,
        item: TeldeRiaItem?,
        gridSize: Int,
        gridPosition: Int,
        pageIndex: Int,
        pageCount: Int,
    ) {
        // Holds parameters that only some types add; they are merged after the common parameters.
        val extraParams = mutableMapOf<String, String?>()

        // PageEvent is matched by type and the other four by value; any other GridEvent returns
        // without sending.
        val typeName = when (type) {
            is GridEvent.PageEvent -> "action"
            GridEvent.Close -> {
                // folder_name becomes null rather than failing when the item is null or not a
                // FolderItem.
                extraParams.put("folder_name", (item as? TeldeRiaItem.FolderItem)?.childGrid?.name)
                "folder"
            }
            GridEvent.Undo -> "sound"
            GridEvent.Redo -> "soundboard profile"
            GridEvent.Refresh -> "voice"
            else -> return
        }

        // The first-launch key is the type name, so it always matches the "type" param.
        analytics.sendEvent(
            AnalyticsEvent(null, "Element Added") {
                it.put("type", typeName)
                it.put("grid_elements", gridSize.toString())
                // Position is one-based too: gridPosition 4 is sent as "5".
                it.put("grid_position", (gridPosition + 1).toString())
                it.put("page", (pageIndex + 1).toString())
                it.put("number_of_pages", pageCount.toString())
                background?.let { value -> it.put("background", value) }
                it.putAll(extraParams)
            },
            typeName
        )
    }

    /**
     * Picks an event name from the selected item's type and adds type-specific parameters. It then
     * sends one event whose first-launch key is that same name. BackActionItem sends nothing, and
     * a null item throws NoWhenBranchMatchedException.
     */
    fun trackItemSelected(
        item: TeldeRiaItem?,
        gridSize: Int,
        gridPosition: Int,
        pageIndex: Int,
        pageCount: Int,
        isChecked: Boolean,
    ) {
        val extraParams = mutableMapOf<String, String?>()

        // Switch-style actions record isChecked as "value"; the Help, Refresh, folder, sound,
        // soundboard and voice branches record no switch state.
        val eventName = when (item) {
            is TeldeRiaItem.VoiceItem -> {
                extraParams.put("voice_id", item.voice.id)
                extraParams.put("voice_name", item.voice.friendlyName)
                extraParams.put("voice_type", if (item.voice.attributes.isCustom) "custom_voice" else "core_voice")
                extraParams.put("favorite", item.voice.attributes.isFavorite.toString())
                "Voice Selected"
            }
            is TeldeRiaItem.FreeVoiceSlotItem -> {
                extraParams.put("voice_id", item.voice.id)
                extraParams.put("voice_name", item.voice.friendlyName)
                extraParams.put("voice_type", if (item.voice.attributes.isCustom) "custom_voice" else "core_voice")
                extraParams.put("favorite", item.voice.attributes.isFavorite.toString())
                "Voice Selected"
            }
            is TeldeRiaItem.SoundboardItem -> {
                "SoundBoard Selected"
            }
            is TeldeRiaItem.SoundItem -> {
                extraParams.put("name", item.sound.name)
                "Sound Hit Grouped"
            }
            is ActionItem.HomeActionItem -> {
                extraParams["value"] = isChecked.toString()
                "Hear Myself Switch Clicked"
            }
            is ActionItem.ExitActionItem -> {
                extraParams["value"] = isChecked.toString()
                "Mute For Me Switch Clicked"
            }
            is ActionItem.HelpActionItem -> {
                "Stop All Sounds Clicked"
            }
            is ActionItem.ForwardActionItem -> {
                extraParams["value"] = isChecked.toString()
                "Mute Microphone Clicked"
            }
            is ActionItem.SettingsActionItem -> {
                extraParams["value"] = isChecked.toString()
                "Background Effects Switch Clicked"
            }
            is TeldeRiaItem.FolderItem -> {
                extraParams.put("folder_name", item.childGrid.name)
                "Open Folder Clicked"
            }
            is ActionItem.SearchActionItem -> {
                extraParams["value"] = isChecked.toString()
                "Voice Changer Switch Clicked"
            }
            is ActionItem.RefreshActionItem -> {
                // Reads the voice-state flow's current value at click time; when that value is
                // null, both current_voice parameters are null.
                val currentVoice = profileRepository.observeVoiceState().value
                extraParams.put("current_voice_id", currentVoice?.id)
                val currentVoiceChecked = profileRepository.observeVoiceState().value
                extraParams.put("current_voice_name", currentVoiceChecked?.friendlyName)
                "Voice Random Clicked"
            }
            is ActionItem.BackActionItem -> {
                return
            }

            null -> throw NoWhenBranchMatchedException()
        }

        // Common parameters go in first and extraParams last, e.g. a SoundItem event carries
        // grid_elements, grid_position, page, number_of_pages, the optional background and then
        // name.
        analytics.sendEvent(
            AnalyticsEvent(null, eventName)
            {
                it.put("grid_elements", gridSize.toString())
                it.put("grid_position", (gridPosition + 1).toString())
                it.put("page", (pageIndex + 1).toString())
                it.put("number_of_pages", pageCount.toString())
                background?.let { value -> it.put("background", value) }
                it.putAll(extraParams)
            },
            eventName
        )
    }
}
