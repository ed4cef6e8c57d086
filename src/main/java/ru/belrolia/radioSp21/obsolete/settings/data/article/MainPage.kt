/*
 * Gson model for an article's main-page block data; every field is nullable and defaults to null,
 * so MainPage() as used by ExtraObjectArticle gives an all-null instance.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.article

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MainPage(
    @SerializedName("listSize") var listSize: Int? = null,
    @SerializedName("isImportant") var isImportant: Boolean? = null,
    @SerializedName("isLastItemInBlock") var isLastItemInBlock: Boolean? = null,
    @SerializedName("isFirstItemInBlock") var isFirstItemInBlock: Boolean? = null,
    @SerializedName("headerTitle") var headerTitle: String? = null,
    @SerializedName("headerTargetListId") var headerTargetListId: String? = null,
    @SerializedName("headerTargetUrl") var headerTargetUrl: String? = null

)
