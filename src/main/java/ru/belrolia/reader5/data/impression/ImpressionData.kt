/*
 * Holds one ad impression record as read by Gson, with every value kept as a nullable string and
 * the network details nested in an ImpressionDataNetwork. The serialized names map JSON keys onto
 * the properties, including the snake_case ad_unit_id key. Equality and hashing cover all nine
 * properties, so two records match only when each field and the nested network match.
 */
package ru.belrolia.reader5.data.impression

import com.google.gson.annotations.SerializedName

/**
 * When built without a network argument, network starts as an empty ImpressionDataNetwork rather
 * than null, so readers get a non-null nested object unless null is set.
 */
data class ImpressionData(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("revenueUSD")
    var revenueUSD: String? = null,
    @SerializedName("precision")
    var precision: String? = null,
    @SerializedName("revenue")
    var revenue: String? = null,
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("blockId")
    var blockId: String? = null,
    @SerializedName("adType")
    var adType: String? = null,
    @SerializedName("ad_unit_id")
    var adUnitId: String? = null,
    @SerializedName("network")
    var network: ImpressionDataNetwork? = ImpressionDataNetwork()
) {

    override fun toString(): String {
        // The text starts with Impression( rather than the class name, and the network part comes
        // from ImpressionDataNetwork's own toString.
        return "Impression(currency=$currency, revenueUSD=$revenueUSD, precision=$precision, revenue=$revenue, requestId=$requestId, blockId=$blockId, adType=$adType, adUnitId=$adUnitId, network=$network)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionData) return false

        if (currency != other.currency) return false
        if (revenueUSD != other.revenueUSD) return false
        if (precision != other.precision) return false
        if (revenue != other.revenue) return false
        if (requestId != other.requestId) return false
        if (blockId != other.blockId) return false
        if (adType != other.adType) return false
        if (adUnitId != other.adUnitId) return false
        if (network != other.network) return false

        return true
    }

    /**
     * A null field adds 0 at its step; for ImpressionData() every string is null and the default
     * network hashes to 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = currency?.hashCode() ?: 0
        result = 31 * result + (revenueUSD?.hashCode() ?: 0)
        result = 31 * result + (precision?.hashCode() ?: 0)
        result = 31 * result + (revenue?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (blockId?.hashCode() ?: 0)
        result = 31 * result + (adType?.hashCode() ?: 0)
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        return result
    }
}
