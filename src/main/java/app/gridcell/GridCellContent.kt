/*
 * Models what a grid cell shows as a closed hierarchy: actions (plain ones and a group of
 * toggles), voices, sounds, soundboards and folders. The base class holds an id and three
 * StateFlow<Boolean> flags for selected, enabled and visible. Subclasses add display fields such
 * as text, an image Uri, a Pro label flag or an item count text. Equality and hashing read each
 * flag's current value at call time. Each subclass with fields builds its equals, hashCode and
 * toString by calling the base version first and then adding its own fields.
 */
package app.gridcell

import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

/**
 * Both equals and hashCode read the flows' current values, so an instance's equality and hash
 * follow later emissions; two cells compare equal only for the flag values seen at the moment of
 * the call.
 */
sealed class GridCellContent(
    val id: Long,
    val showSelected: StateFlow<Boolean>,
    val showEnabled: StateFlow<Boolean>,
    val showVisible: StateFlow<Boolean>,
) {
    /**
     * Action types add no fields and keep the base equals and hashCode, which also compares the
     * runtime class, so two different actions such as Beep and StopAllSounds are never equal.
     */
    sealed class Action(
        id: Long,
        showSelected: StateFlow<Boolean>,
        showEnabled: StateFlow<Boolean>,
        showVisible: StateFlow<Boolean>,
    ) : GridCellContent(id, showSelected, showEnabled, showVisible) {
        class Beep(
            id: Long,
            showSelected: StateFlow<Boolean>,
            showEnabled: StateFlow<Boolean>,
            showVisible: StateFlow<Boolean>,
        ) : Action(id, showSelected, showEnabled, showVisible) {
            override fun toString() = super.toString() + " + Beep()"
        }

        class SetRandomVoice(
            id: Long,
            showSelected: StateFlow<Boolean>,
            showEnabled: StateFlow<Boolean>,
            showVisible: StateFlow<Boolean>,
        ) : Action(id, showSelected, showEnabled, showVisible) {
            override fun toString() = super.toString() + " + SetRandomVoice()"
        }

        class StopAllSounds(
            id: Long,
            showSelected: StateFlow<Boolean>,
            showEnabled: StateFlow<Boolean>,
            showVisible: StateFlow<Boolean>,
        ) : Action(id, showSelected, showEnabled, showVisible) {
            override fun toString() = super.toString() + " + StopAllSounds()"
        }

        /**
         * Sealed parent of the five toggle actions, so a single is ToggleBase check covers all of
         * them. It adds no fields and does not override toString, so its subclasses' text goes
         * straight from Action's suffix to their own.
         */
        sealed class ToggleBase(
            id: Long,
            showSelected: StateFlow<Boolean>,
            showEnabled: StateFlow<Boolean>,
            showVisible: StateFlow<Boolean>,
        ) : Action(id, showSelected, showEnabled, showVisible) {
            class ToggleBackgroundEffect(
                id: Long,
                showSelected: StateFlow<Boolean>,
                showEnabled: StateFlow<Boolean>,
                showVisible: StateFlow<Boolean>
            ) : ToggleBase(id, showSelected, showEnabled, showVisible) {
                override fun toString() = super.toString() + " + ToggleBackgroundEffect()"
            }

            class ToggleHearMyVoice(
                id: Long,
                showSelected: StateFlow<Boolean>,
                showEnabled: StateFlow<Boolean>,
                showVisible: StateFlow<Boolean>
            ) : ToggleBase(id, showSelected, showEnabled, showVisible) {
                override fun toString() = super.toString() + " + ToggleHearMyVoice()"
            }

            class ToggleMuteMic(
                id: Long,
                showSelected: StateFlow<Boolean>,
                showEnabled: StateFlow<Boolean>,
                showVisible: StateFlow<Boolean>
            ) : ToggleBase(id, showSelected, showEnabled, showVisible) {
                override fun toString() = super.toString() + " + ToggleMuteMic()"
            }

            class ToggleMuteSoundsForMe(
                id: Long,
                showSelected: StateFlow<Boolean>,
                showEnabled: StateFlow<Boolean>,
                showVisible: StateFlow<Boolean>
            ) : ToggleBase(id, showSelected, showEnabled, showVisible) {
                override fun toString() = super.toString() + " + ToggleMuteSoundsForMe()"
            }

            class ToggleVoiceChanger(
                id: Long,
                showSelected: StateFlow<Boolean>,
                showEnabled: StateFlow<Boolean>,
                showVisible: StateFlow<Boolean>
            ) : ToggleBase(id, showSelected, showEnabled, showVisible) {
                override fun toString() = super.toString() + " + ToggleVoiceChanger()"
            }
        }

        /**
         * Example: a ToggleMuteMic's toString runs the base text, then this suffix, then its own,
         * giving GridCellContent(id=..., class='ToggleMuteMic') + Action() + ToggleMuteMic().
         */
        override fun toString() = super.toString() + " + Action()"
    }

    /**
     * Adds a label text and an optional image; both count in equality along with the base id and
     * flag values.
     */
    class Voice(
        id: Long,
        showSelected: StateFlow<Boolean>,
        showEnabled: StateFlow<Boolean>,
        showVisible: StateFlow<Boolean>,
        val text: String,
        val imageUri: Uri?,
    ) : GridCellContent(id, showSelected, showEnabled, showVisible) {
        /**
         * The is-check smart-casts other so text and imageUri can be read; the base call then
         * applies the exact runtime-class check and compares id and current flag values before the
         * own fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Voice) return false
            if (!super.equals(other)) return false
            if (text != other.text) return false
            if (imageUri != other.imageUri) return false
            return true
        }

        /**
         * Folds text and imageUri onto the base sum with the usual 31 multiplier; a null imageUri
         * adds 0, matching equals, where two null Uris compare equal.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (imageUri?.hashCode() ?: 0)
            return result
        }

        override fun toString() = super.toString() + " + Voice(text=$text, imageUri=$imageUri)"
    }

    /**
     * Like Voice, plus a showProLabel flag that also counts in equality and hashing.
     */
    class Sound(
        id: Long,
        showSelected: StateFlow<Boolean>,
        showEnabled: StateFlow<Boolean>,
        showVisible: StateFlow<Boolean>,
        val text: String,
        val imageUri: Uri?,
        val showProLabel: Boolean,
    ) : GridCellContent(id, showSelected, showEnabled, showVisible) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sound) return false
            if (!super.equals(other)) return false
            if (text != other.text) return false
            if (imageUri != other.imageUri) return false
            return showProLabel == other.showProLabel
        }

        /**
         * On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so flipping the Pro
         * flag alone changes the hash.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (imageUri?.hashCode() ?: 0)
            result = 31 * result + showProLabel.hashCode()
            return result
        }

        override fun toString() =
            super.toString() + " + Sound(text=$text, imageUri=$imageUri, showProLabel=$showProLabel)"
    }

    /**
     * Has text and a Pro label flag but no image, so equality covers id, flag values, text and
     * showProLabel.
     */
    class Soundboard(
        id: Long,
        showSelected: StateFlow<Boolean>,
        showEnabled: StateFlow<Boolean>,
        showVisible: StateFlow<Boolean>,
        val text: String,
        val showProLabel: Boolean,
    ) : GridCellContent(id, showSelected, showEnabled, showVisible) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Soundboard) return false
            if (!super.equals(other)) return false
            if (text != other.text) return false
            return showProLabel == other.showProLabel
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + showProLabel.hashCode()
            return result
        }

        override fun toString() = super.toString() + " + Soundboard(text=$text, showProLabel=$showProLabel)"
    }

    /**
     * itemsCountText is nullable: two folders with null counts and equal other fields are equal,
     * and a null count adds 0 to the hash.
     */
    class Folder(
        id: Long,
        showSelected: StateFlow<Boolean>,
        showEnabled: StateFlow<Boolean>,
        showVisible: StateFlow<Boolean>,
        val text: String,
        val itemsCountText: String?,
    ) : GridCellContent(id, showSelected, showEnabled, showVisible) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Folder) return false
            if (!super.equals(other)) return false
            if (text != other.text) return false
            if (itemsCountText != other.itemsCountText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + (itemsCountText?.hashCode() ?: 0)
            return result
        }

        override fun toString() = super.toString() + " + Folder(text=$text, itemsCountText=$itemsCountText)"
    }

    /**
     * Compares javaClass rather than using is, so cells of different subtypes are never equal even
     * with the same id and flags, and a null other gives false through the safe call.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GridCellContent
        if (id != other.id) return false
        if (showSelected.value != other.showSelected.value) return false
        if (showEnabled.value != other.showEnabled.value) return false
        if (showVisible.value != other.showVisible.value) return false
        return true
    }

    // The component hashes are summed, not multiplied.
    override fun hashCode(): Int {
        // Example with id 5, selected false, enabled and visible true: 5 + 1237 + 1231 + 1231 =
        // 3704. Because the terms are added, swapping the selected and enabled values gives the
        // same sum.
        var result = id.hashCode()
        result += showSelected.value.hashCode()
        result += showEnabled.value.hashCode()
        result += showVisible.value.hashCode()
        return result
    }

    /**
     * The class part names the runtime type through simpleName, e.g. Folder, so the base text
     * alone identifies the subtype.
     */
    override fun toString() =
        "GridCellContent(id=$id, showSelected=${showSelected.value}, showEnabled=${showEnabled.value}, showVisible=${showVisible.value}, class='${this::class.java.simpleName}')"
}
