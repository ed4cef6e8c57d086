/*
 * Shows a linked article's title and an optional "read also" label. Tapping the label hands the
 * bound item to the host activity, which must implement ArticleSelectionListener.
 */
package ru.belrolia.reader5.holder.article

import africa.sputniknews.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.BaseViewHolder
import com.ArticleSelectionListener
import com.ScreenHelper
import com.FontScale
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class ArticleLinkedItemHolder(pItemView: View) : BaseViewHolder(pItemView) {

    private val bodyTextView: TextView
    private val readAlso: TextView
    private val viewGroupBody: ViewGroup
    /**
     * Set on every bind, so the click handler always reports the currently shown item.
     */
    private var mData: LinkedArticleItem? = null

    init {
        bodyTextView = itemView.findViewById(R.id.linked_view_text_view)
        readAlso = itemView.findViewById(R.id.linked_view_read_also_text_view)
        viewGroupBody = itemView.findViewById(R.id.linked_view_background_layout)

        readAlso.setOnClickListener {
            if (mData == null) return@setOnClickListener
            // The Kotlin as cast throws if the activity found for this view does not implement
            // ArticleSelectionListener.
            val listener = ScreenHelper.findActivity(itemView.context) as ArticleSelectionListener
            listener.selected(mData!!)
        }
    }

    fun onBind(pData: LinkedArticleItem) {
        mData = pData

        bodyTextView.text = FontScale.formatText(pData.linkedArticleTitle)
        // GONE removes the label from layout entirely instead of leaving an empty gap.
        if (pData.isShowReadAlso) {
            readAlso.visibility = View.VISIBLE
        } else {
            readAlso.visibility = View.GONE
        }

        pData.isShowTopMargin

        // Styles are reapplied on every bind, so a changed font scale takes effect when rows are
        // rebound.
        setupScheme()
        setupTypefaceSize()
    }

    override fun setupScheme() {
        bodyTextView.applyScaledFont(R.style.IncisionBodyStyle)
        readAlso.applyScaledFont(R.style.MoreDetailBtnStyle)
    }

    private fun setupTypefaceSize() {
    }
}
