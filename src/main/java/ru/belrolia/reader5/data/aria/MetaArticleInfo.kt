/*
 * Holds one article's page metadata and derives its rubric, keyword and tag strings from the
 * optional member list. meta_rubric_, meta_keyw_ and meta_tags_ stay null until prepare() runs, so
 * it must be called before they are read.
 */
package ru.belrolia.reader5.data.aria

import android.text.TextUtils
import ru.belrolia.reader4.data.article.ListMember
import java.io.Serializable

data class MetaArticleInfo(
    val idsite: String,
    val _id: String,
    val _idts: String,
    var action_name: String,
    var ltime: String,
    var url: String?,
    var ulref: String?,
    var meta_page_type: String,
    var agent_device_family: String,
    var meta_title_: String,
    var meta_article_id_: String?,
    var meta_url_: String?,
    var meta_p_ts_: String?,
    val mLists: ArrayList<ListMember>?,
    val meta_author: String?,
    var meta_site_domain_: String?
) : IMetaAriaInfo,Serializable {

    /**
     * Stays null when no member has group category or type hier_rubric.
     */
    var meta_rubric_: String? = null

    var meta_keyw_: String? = null
    var meta_tags_: String? = null

    fun prepare() {
        val keyws = StringBuilder()
        val tags = StringBuilder()
        var isSet = false
        mLists?.let {
            for (item: ListMember in it) {
                // The rubric is taken from the first "category" group or "hier_rubric" type member
                if (TextUtils.isEmpty(meta_rubric_)) {
                    val group = item.group
                    if (group != null && "category".compareTo(group) == 0) {
                        meta_rubric_ = item.title
                    } else {
                        item.type?.let {
                            if ("hier_rubric".compareTo(it) == 0) meta_rubric_ = item.title
                        }
                    }
                }
                // The separator goes only between items, so ids a and b give a|b.
                if (isSet) {
                    keyws.append("|")
                    tags.append("|")
                }
                keyws.append(item.id)
                tags.append(item.title)

                isSet = true
            }
        }

        // A null or empty list yields empty strings here, not null; a repeated call rebuilds both
        // strings while keeping an earlier rubric.
        this.meta_keyw_ = keyws.toString()
        this.meta_tags_ = tags.toString()
    }

    companion object {
        const val MOBILE_PREFIX = "mobile:"
    }

}
