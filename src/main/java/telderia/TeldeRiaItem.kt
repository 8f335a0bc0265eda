/*
 * Defines the items placed on a page: each has an id, a row/column position and a back reference
 * to its page, and most variants carry a payload assigned after construction. Subclasses extend
 * the base equality on id and position with their own payload fields. hasPayload reports whether
 * that payload has been assigned. copy builds a new item with a fresh position object, shares the
 * payload reference and leaves page unset; TeldeRiaPage.copy calls it with keepId true for every
 * item.
 */
package telderia

import app.vmdata.SoundModel
import app.vmdata.Soundboard
import app.vmdata.Voice

sealed class TeldeRiaItem(var id: Long, var position: TeldeRiaItemPosition) {
    /**
     * Not a constructor argument and never set by copy. toString checks isInitialized, so an item
     * without a page prints pageId=none instead of throwing.
     */
    lateinit var page: TeldeRiaPage;

    /**
     * Compares only id and position, not the concrete type. Action items rely on this alone, so a
     * HomeActionItem and a BackActionItem with the same id and position are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is TeldeRiaItem) return false;
        if (id != other.id) return false;
        if (position != other.position) return false;
        return true;
    }

    /**
     * Long.hashCode folds the 64 bits into an int, so id 5 hashes to 5; subclasses mix their
     * payload into this value.
     */
    override fun hashCode(): Int {
        return id.hashCode();
    }

    override fun toString(): String {
        return "TeldeRiaItem(id=$id, position=$position, pageId=${if (this::page.isInitialized) { page.id } else { "none" }})";
    }

    abstract fun copy(keepId: Boolean): TeldeRiaItem;
    abstract fun hasPayload(): Boolean;

    class SoundItem(id: Long, position: TeldeRiaItemPosition) : TeldeRiaItem(id, position) {
        lateinit var sound: SoundModel;

        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (other !is SoundItem) return false;
            if (!super.equals(other)) return false;
            // Reads the lateinit sound on both sides, so both items need sound assigned before
            // equals, hashCode or toString runs, or Kotlin throws
            // UninitializedPropertyAccessException.
            if (sound != other.sound) return false;
            return true;
        }

        override fun hashCode(): Int {
            var result = super.hashCode();
            // Example: id 5 gives 31 * 5 = 155 plus the sound's hash.
            result = 31 * result + sound.hashCode();
            return result;
        }

        override fun toString(): String {
            return super.toString() + " + SoundItem(sound=$sound)";
        }

        /**
         * copy uses this check to avoid reading an unassigned lateinit.
         */
        override fun hasPayload(): Boolean {
            return this::sound.isInitialized;
        }

        override fun copy(keepId: Boolean): TeldeRiaItem {
            // keepId false gives id 0. The position is a new object, while the sound reference is
            // shared with the original.
            return SoundItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position)).also {
                if (hasPayload()) { it.sound = sound; }
            };
        }
    }

    class SoundboardItem(id: Long, position: TeldeRiaItemPosition) : TeldeRiaItem(id, position) {
        lateinit var soundboard: Soundboard;

        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (other !is SoundboardItem) return false;
            if (!super.equals(other)) return false;
            // As with SoundItem, soundboard must be assigned on both sides before equals or
            // hashCode is called.
            if (soundboard != other.soundboard) return false;
            return true;
        }

        override fun hashCode(): Int {
            var result = super.hashCode();
            result = 31 * result + soundboard.hashCode();
            return result;
        }

        override fun toString(): String {
            return super.toString() + " + SoundboardItem(soundboard=$soundboard)";
        }

        override fun hasPayload(): Boolean {
            return this::soundboard.isInitialized;
        }

        override fun copy(keepId: Boolean): TeldeRiaItem {
            return SoundboardItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position)).also {
                // An unassigned soundboard stays unassigned in the copy.
                if (hasPayload()) { it.soundboard = soundboard; }
            };
        }
    }

    class VoiceItem(id: Long, position: TeldeRiaItemPosition) : TeldeRiaItem(id, position) {
        lateinit var voice: Voice;

        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (other !is VoiceItem) return false;
            if (!super.equals(other)) return false;
            // voice must be assigned on both sides before comparing or hashing.
            if (voice != other.voice) return false;
            return true;
        }

        override fun hashCode(): Int {
            var result = super.hashCode();
            result = 31 * result + voice.hashCode();
            return result;
        }

        override fun toString(): String {
            return super.toString() + " + VoiceItem(voice=$voice)";
        }

        override fun hasPayload(): Boolean {
            return this::voice.isInitialized;
        }

        override fun copy(keepId: Boolean): TeldeRiaItem {
            return VoiceItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position)).also {
                if (hasPayload()) { it.voice = voice; }
            };
        }
    }

    class FreeVoiceSlotItem(id: Long, position: TeldeRiaItemPosition) : TeldeRiaItem(id, position) {
        /**
         * Defaults to 0 and takes part in equality and the hash.
         */
        var slotIndex: Int = 0;
        /**
         * Not covered by hasPayload: equals, hashCode, toString and copy all read it, so it must
         * be assigned before any of them runs.
         */
        lateinit var lastVoiceId: String;
        lateinit var voice: Voice;
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (other !is FreeVoiceSlotItem) return false;
            if (!super.equals(other)) return false;
            if (slotIndex != other.slotIndex) return false;
            if (lastVoiceId != other.lastVoiceId) return false;
            if (voice != other.voice) return false;
            return true;
        }

        override fun hashCode(): Int {
            var result = super.hashCode();
            // Example: with id 5 and slotIndex 2 this step gives 31 * 5 + 2 = 157, before
            // lastVoiceId and voice are mixed in.
            result = 31 * result + slotIndex;
            result = 31 * result + lastVoiceId.hashCode();
            result = 31 * result + voice.hashCode();
            return result;
        }

        override fun toString(): String {
            return super.toString() + " + FreeVoiceSlotItem(slotIndex=$slotIndex, lastVoiceId=$lastVoiceId, voice=$voice)";
        }

        /**
         * Checks voice only; whether lastVoiceId is assigned is not tested here.
         */
        override fun hasPayload(): Boolean {
            return this::voice.isInitialized;
        }

        override fun copy(keepId: Boolean): TeldeRiaItem {
            return FreeVoiceSlotItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position)).also {
                it.slotIndex = slotIndex;
                // Copied unconditionally, unlike voice below.
                it.lastVoiceId = lastVoiceId;

                if (hasPayload()) { it.voice = voice; }
            };
        }
    }

    class FolderItem(id: Long, position: TeldeRiaItemPosition) : TeldeRiaItem(id, position) {
        /**
         * Stays 0 until set; copy carries it over only when childGrid is assigned.
         */
        var childGridId: Long = 0L;
        lateinit var childGrid: TeldeRia.NamedGrid;
        var childIndex: Long = 0;

        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (other !is FolderItem) return false;
            if (!super.equals(other)) return false;
            if (childGridId != other.childGridId) return false;
            // Delegates to TeldeRia.equals, so the child grid's id, pages and name are compared
            // too.
            if (childGrid != other.childGrid) return false;
            if (childIndex != other.childIndex) return false;
            return true;
        }

        override fun hashCode(): Int {
            var result = super.hashCode();
            result = 31 * result + childGridId.hashCode();
            // childGrid contributes only its id, since TeldeRia.hashCode uses id alone.
            result = 31 * result + childGrid.hashCode();
            result = 31 * result + childIndex.hashCode();
            return result;
        }

        override fun toString(): String {
            return super.toString() + " + FolderItem(childGridId=$childGridId, childGrid=$childGrid)";
        }

        override fun hasPayload(): Boolean {
            return this::childGrid.isInitialized;
        }

        override fun copy(keepId: Boolean): TeldeRiaItem {
            return FolderItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position)).also {
                // All three fields move together. A folder without childGrid copies with
                // childGridId and childIndex both 0, even if they were set on the original.
                if (hasPayload()) {
                    it.childGridId = childGridId;
                    it.childGrid = childGrid;
                    it.childIndex = childIndex;
                }
            };
        }
    }

    /**
     * Action items carry no payload, so hasPayload is always true and each copy needs only an id
     * and a position.
     */
    sealed class ActionItem(id: Long, position: TeldeRiaItemPosition) : TeldeRiaItem(id, position) {
        override fun toString(): String {
            return super.toString() + " + ActionItem()";
        }

        override fun hasPayload(): Boolean {
            return true;
        }

        class SearchActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return SearchActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class ExitActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return ExitActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class ForwardActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return ForwardActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class HomeActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return HomeActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class SettingsActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return SettingsActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class HelpActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return HelpActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class RefreshActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return RefreshActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }

        class BackActionItem(id: Long, position: TeldeRiaItemPosition) : ActionItem(id, position) {
            override fun copy(keepId: Boolean): TeldeRiaItem {
                return BackActionItem(if (keepId) { id } else { 0L }, TeldeRiaItemPosition.copyOf(position));
            }
        }
    }
}
