/*
 * Holds the nested network details of an impression: name, adapter and the network's own
 * ad_unit_id key, each nullable. Equality compares all three fields, and hashCode folds them
 * together with multiplier 31.
 */
package ru.belrolia.reader5.data.impression

import com.google.gson.annotations.SerializedName

data class ImpressionDataNetwork(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("adapter")
    var adapter: String? = null,
    @SerializedName("ad_unit_id")
    var adUnitId: String? = null
) {

    override fun toString(): String {
        return "Network(name=$name, adapter=$adapter, adUnitId=$adUnitId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionDataNetwork) return false

        if (name != other.name) return false
        if (adapter != other.adapter) return false
        if (adUnitId != other.adUnitId) return false

        return true
    }

    override fun hashCode(): Int {
        // With all three fields null each step adds 0, so an empty network hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (adapter?.hashCode() ?: 0)
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        return result
    }
}
