/*
 * Gson model for one entry of the "lists" array in ParsedTags. Each SerializedName maps a JSON key
 * to a camel-case property, as is_external to isExternal. The nullable fields are left null when
 * their keys are absent.
 */
package ru.belrolia.reader5.data.tag

import com.google.gson.annotations.SerializedName

data class ParsedLists (
        @SerializedName("issuer")
        var issuer: String,
        @SerializedName("id")
        var id: String,
        @SerializedName("is_external")
        var isExternal: Boolean?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("lang")
        var lang: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("subtitle")
        var subtitle: String?,
        @SerializedName("group")
        var group: String?,
        @SerializedName("subgroup")
        var subgroup: String?,
        @SerializedName("url")
        var url: String?,
        @SerializedName("logo")
        var logo: String?){


}
