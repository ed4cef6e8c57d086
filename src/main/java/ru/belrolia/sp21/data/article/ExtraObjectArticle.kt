/*
 * Holds optional article extras that Gson maps from the JSON keys named in each annotation.
 */
package ru.belrolia.sp21.data.article

import com.google.gson.annotations.SerializedName

data class ExtraObjectArticle(
    @SerializedName("isLive") var isLive: Boolean? = null,
    @SerializedName("listId") var listId: String? = null,
    @SerializedName("mainPage") var mainPage: MainPage? = MainPage(),
    @SerializedName("isBreaking") var isBreaking: Boolean? = null
)
