/*
 * Describes an article's place in a main-page list block; every field is nullable, so any key
 * missing from the JSON stays null unless set later.
 */
package ru.belrolia.sp21.data.article

import com.google.gson.annotations.SerializedName

data class MainPage(
    @SerializedName("listSize") var listSize: Int? = null,
    @SerializedName("isImportant") var isImportant: Boolean? = null,
    @SerializedName("isLastItemInBlock") var isLastItemInBlock: Boolean? = null,
    @SerializedName("isFirstItemInBlock") var isFirstItemInBlock: Boolean? = null,
    @SerializedName("headerTitle") var headerTitle: String? = null,
    @SerializedName("headerTargetListId") var headerTargetListId: String? = null,
    @SerializedName("headerTargetUrl") var headerTargetUrl: String? = null
)
