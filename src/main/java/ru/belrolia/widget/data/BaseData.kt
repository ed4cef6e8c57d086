/*
 * Serializable base for data items whose equals and hashCode use only id and title, matching only
 * objects of the same runtime class.
 */
package ru.belrolia.widget.data

import java.io.Serializable

abstract class BaseData(val id: String, val title: String?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -2951203770271826152L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check keeps different subclasses with equal fields unequal.
        if (other == null || this.javaClass != other.javaClass) {
            return false
        }

        val data = other as BaseData

        if (this.id != data.id) {
            return false
        }
        if (this.title != data.title) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.id.hashCode()
        // A null title contributes 0, so null titles hash alike.
        result = 31 * result + (this.title?.hashCode() ?: 0)
        return result
    }
}
