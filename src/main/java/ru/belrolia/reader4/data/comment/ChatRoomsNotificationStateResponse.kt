/*
 * Pairs an overall isActive flag with a mutable list of per-room notification states and
 * implements Serializable.
 */
package ru.belrolia.reader4.data.comment

import java.io.Serializable

data class ChatRoomsNotificationStateResponse(
    var isActive: Boolean,
) : Serializable {
    /**
     * Declared in the body, so copy() starts with an empty list and toString leaves it out.
     */
    val roomStates: MutableList<ChatRoomNotificationsState> = mutableListOf()

    // Equality and hash are based on the room states only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatRoomsNotificationStateResponse

        if (roomStates != other.roomStates) return false

        return true
    }

    override fun hashCode(): Int {
        return roomStates.hashCode()
    }
}
