/*
 * Single-action sheet that lifts a user block. Its one row closes the sheet and posts
 * CommentBlockUser with false and the id of the comment's author. The comment comes only from
 * show() and lives in memory, so the tap throws if show() was never called. A comment without a
 * user closes the sheet silently.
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
import ru.belrolia.reader4.event.CommentBlockUser

class ChatCommentsBottomSheetDialogBlockedUser : BaseBottomSheetDialog() {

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
                R.layout.fragment_chat_comments_dialog_blocked_user, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstButton = view.findViewById<LinearLayout>(R.id.firstButton)
        firstButton.setOnClickListener {
            dismiss()
            unblockUser()
        }
    }

    fun show(
            manager: FragmentManager, pComment: Comment, pArticleIssuer: String,
            pArticleId: String, tag: String?
    ) {
        // Fields are assigned after super.show(); the click handler reads them later, at tap time.
        super.show(manager, tag)
        mComment = pComment
        mArticleIssuer = pArticleIssuer
        mArticleId = pArticleId
    }

    override fun getPeekHeight(): Int {
        return requireContext().resources
                .getDimensionPixelSize(R.dimen.comment_dialog_unblock_height)
    }

    /**
     * The user id is read only after the null check; with no user nothing is posted, though the
     * sheet still closes.
     */
    private fun unblockUser() {
        dismiss()
        val user = mComment!!.user
        if (user != null) {
            CommentBlockUser(
                    false, user.id
            ).post()
        }
    }
}
