/*
 * Stands for a triangle-type entry that counts as a body item, an article and a comment at once,
 * yet holds no data; getType and getIntType identify it as "triangle" and 450.
 */
package ru.belrolia.sp21.holder.article

import android.os.Parcel
import android.os.Parcelable

import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.comment.IComment

class ArticleTriangleFirstItemHolder() : IBodyItem, IArticle, IComment {
    /**
     * Reads nothing, which matches writeToParcel writing nothing.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        // Returns 0; no special-object flag is implied by this value.
        return 0
    }

    override fun getType(): String = "triangle"
    override fun getIntType(): Int = 450

    /**
     * Named CREATOR so Android's Parcelable mechanism can find it and rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ArticleTriangleFirstItemHolder> {

        override fun createFromParcel(parcel: Parcel): ArticleTriangleFirstItemHolder {
            return ArticleTriangleFirstItemHolder(parcel)
        }

        override fun newArray(size: Int): Array<ArticleTriangleFirstItemHolder?> {
            return arrayOfNulls(size)
        }
    }
}
