/*
 * Groups the informer content, which is optional online, breaking and media entries, into one
 * Serializable value. Equality and hashing are based on all three.
 */
package ru.belrolia.reader5.data

import java.io.Serializable
import ru.belrolia.radioSp21.audio.StorageMediaWrapper
import ru.belrolia.reader5.data.informer.Breaking
import ru.belrolia.reader5.data.informer.Online

class InformerModel: Serializable {
    var online: Online? = null
    var breaking: Breaking? = null
    var media: StorageMediaWrapper? = null

    /**
     * Compares each entry with its own equals, and two null entries count as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as InformerModel

        if (online != other.online) return false
        if (breaking != other.breaking) return false
        if (media != other.media) return false

        return true
    }

    override fun hashCode(): Int {
        // A null entry counts as 0 and is combined with a multiplier of 31, matching the fields
        // compared in equals.
        var result = online?.hashCode() ?: 0
        result = 31 * result + (breaking?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

}
