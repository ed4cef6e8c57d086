/*
 * Gson model for article extras; every field is nullable, and mainPage defaults to an empty
 * MainPage rather than null.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.article

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraObjectArticle(
    @SerializedName("isLive") var isLive: Boolean? = null,
    @SerializedName("listId") var listId: String? = null,
    @SerializedName("mainPage") var mainPage: MainPage? = MainPage(),
    @SerializedName("isBreaking") var isBreaking: Boolean? = null
)
