/*
 * Holds one action type as an Int. Equality and hash use only that value, and toString prints its
 * name through ActionTypeNames.
 */
package app.grid.model

class RoomGridActionItemEntity(@JvmField val actionType: Int) {
    override fun toString() = "RoomGridActionItemEntity(actionType=${ActionTypeNames.nameOf(actionType)})"

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridActionItemEntity -> return false
        }

        if (actionType != other.actionType) return false
        return true
    }

    override fun hashCode() = actionType.hashCode()
}
