/*
 * Three in-memory id sets, one per informer kind: callers check with an is method and record with
 * the matching mark method. Nothing is persisted, so every new process starts with empty sets.
 */
package com

/**
 * Ids of the online, breaking and audio informers already reported as shown in this process, so
 * each show event is sent once per id.
 */
object ShownRegistry {
    private val online = HashSet<String>()
    private val breaking = HashSet<String>()
    private val audio = HashSet<String>()

    fun isOnlineShown(id: String) = id in online

    /**
     * HashSet.add returns true only for an id not yet present, so the result alone can gate a
     * single send.
     */
    fun markOnlineShown(id: String) = online.add(id)

    fun isBreakingShown(id: String) = id in breaking

    fun markBreakingShown(id: String) = breaking.add(id)

    fun isAudioShown(id: String) = id in audio

    fun markAudioShown(id: String) = audio.add(id)
}
