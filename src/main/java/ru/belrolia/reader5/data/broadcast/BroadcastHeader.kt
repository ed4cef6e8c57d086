/*
 * Implements IBroadcast like Broadcast, but carries only a nullable start time in milliseconds.
 */
package ru.belrolia.reader5.data.broadcast

data class BroadcastHeader(
    var startsAtMs: Long? = null
) : IBroadcast {
    override fun toString(): String {
        return "BroadcastHeader(startsAtMs=$startsAtMs)"
    }
}
