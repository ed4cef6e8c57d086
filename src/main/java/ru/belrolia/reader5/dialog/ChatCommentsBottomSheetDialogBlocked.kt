/*
 * Single-action sheet that lifts a content block. Its one row closes the sheet and posts
 * CommentBlockContent with false and the id of the comment given to show(). The comment is held
 * only in memory, so tapping the row requires show() to have set it and throws otherwise.
 */
package ru.belrolia.reader5.dialog

import africa.sputniknews.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.BaseBottomSheetDialog

import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.event.CommentBlockContent

class ChatCommentsBottomSheetDialogBlocked : BaseBottomSheetDialog() {

    private var mComment: Comment? = null
    private var mArticleIssuer: String? = null
    private var mArticleId: String? = null

    companion object {
        /**
         * Takes its value from ChatCommentsBottomSheetDialog, so it equals that sheet's tag
         * string.
         */
        val TAG: String = ChatCommentsBottomSheetDialog::class.java.simpleName
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
                R.layout.fragment_chat_comments_dialog_blocked, container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.firstButton).setOnClickListener {
            unblockComment()
        }
    }

    fun show(
            manager: FragmentManager, pComment: Comment, pArticleIssuer: String,
            pArticleId: String, tag: String?
    ) {
        // Fields are assigned after super.show(); they are read only when the row is tapped.
        super.show(manager, tag)
        mComment = pComment
        mArticleIssuer = pArticleIssuer
        mArticleId = pArticleId
    }

    /**
     * Uses the same unblock height dimension as the blocked-user sheet.
     */
    override fun getPeekHeight(): Int {
        return requireContext().resources
                .getDimensionPixelSize(R.dimen.comment_dialog_unblock_height)
    }

    private fun unblockComment() {
        // false is the unblock flag, the counterpart of the true sent by the block actions.
        dismiss()
        CommentBlockContent(
                false, mComment!!.id
        ).post()
    }
}
