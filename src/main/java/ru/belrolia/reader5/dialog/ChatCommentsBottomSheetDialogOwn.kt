/*
 * Two-row action sheet for a comment passed to show(). The first row either resends or replies,
 * and the second deletes only after a confirming second tap. The first row's label, icon and event
 * depend on whether the comment's state is SEND_ERROR, checked once while the view is built and
 * again at tap time. Deletion needs a non-empty login token. A failed comment is removed only
 * through a local DeleteCommentResult event. Any other comment turns on the list progress and runs
 * DeleteCommentTask with the token, issuer, article id and comment.
 */
package ru.belrolia.reader5.dialog

import africa.sputniknews.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.AuthTokenStore
import com.BaseBottomSheetDialog
import com.DeleteCommentTask
import com.DeviceUtils
import com.FeedRepository

import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.comment.CommentState
import ru.belrolia.reader4.event.comments.DeleteCommentResult
import ru.belrolia.reader4.event.comments.ReplyCommentResult
import ru.belrolia.reader4.event.comments.ResendCommentResult
import ru.belrolia.reader4.event.comments.ShowHideProgressCommentsList

class ChatCommentsBottomSheetDialogOwn : BaseBottomSheetDialog() {

    private var mComment: Comment? = null
    private var mArticleIssuer: String? = null
    private var mArticleId: String? = null

    companion object {
        val TAG: String = ChatCommentsBottomSheetDialog::class.java.simpleName
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
                R.layout.fragment_chat_comments_dialog_own, container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstTextView = view.findViewById<TextView>(R.id.firstTextView)
        // Reads mComment while the view is built; a sheet recreated without show() has none and
        // is closed.
        if (mComment == null) {
            dismiss()
            return
        }
        // A failed send turns the first row into resend with a redo icon; any other state labels
        // it reply and keeps the layout's own icon.
        if (mComment!!.state === CommentState.SEND_ERROR) {
            firstTextView.text = resources.getText(R.string.article_chat_resend_action_name)
            val firstImageView = view.findViewById<ImageView>(R.id.firstImageView)
            firstImageView.setImageResource(R.drawable.ic_chat_sending_redo)
        } else {
            firstTextView.text = resources.getText(R.string.comments_reply_text)
        }
        val secondTextView = view.findViewById<TextView>(R.id.secondTextView)
        secondTextView.text = resources.getText(R.string.article_chat_remove_action_name)
        val secondImageView = view.findViewById<ImageView>(R.id.secondImageView)
        secondImageView.setImageResource(R.drawable.ic_chat_bottom_sheet_delete)
        val firstButton = view.findViewById<LinearLayout>(R.id.firstButton)
        firstButton.setOnClickListener {
            // The state is read again here rather than captured at build time, so the posted event
            // matches the comment's state at the moment of the tap.
            if (mComment!!.state === CommentState.SEND_ERROR) {
                // Resend carries only the comment body, not the comment object.
                ResendCommentResult(mComment!!.body).post()
            } else {
                ReplyCommentResult(mComment).post()
            }
            dismiss()
        }
        val secondButton = view.findViewById<LinearLayout>(R.id.secondButton)
        secondButton.setOnClickListener {
            deleteComment()
        }
    }

    fun show(
            manager: FragmentManager, pComment: Comment, pArticleIssuer: String,
            pArticleId: String, tag: String?
    ) {
        super.show(manager, tag)
        mComment = pComment
        mArticleIssuer = pArticleIssuer
        mArticleId = pArticleId
    }

    override fun getPeekHeight(): Int {
        return requireContext().resources
                .getDimensionPixelSize(R.dimen.bottom_dialog_signin_signup_height)
    }

    private fun deleteComment() {
        // With a missing or empty token the tap does nothing and the sheet stays open.
        val token = AuthTokenStore.getLoginToken()
        if (token != null && token.length != 0) {
            // firstImageView's visibility serves as the confirmation flag: VISIBLE means no
            // earlier tap has happened yet.
            val confirm = requireView().findViewById<ImageView>(R.id.firstImageView)
            // The first tap turns the item into a confirmation, the second one deletes
            if (confirm.visibility == View.VISIBLE) {
                confirm.visibility = View.GONE
                val delete = requireView().findViewById<TextView>(R.id.firstTextView)
                delete.text = resources.getString(R.string.comment_delete_confirm)
                val layoutParams = delete.layoutParams as LinearLayout.LayoutParams
                // Left margin becomes 25 dp converted to pixels; top and bottom margins are kept
                // and the right margin is set to 0.
                layoutParams.setMargins(
                        DeviceUtils.dpToPx(25),
                        layoutParams.topMargin, 0,
                        layoutParams.bottomMargin
                )
                delete.layoutParams = layoutParams
            } else {
                dismiss()
                // A comment that failed to send is removed with a local event only, carrying true,
                // its id and body, 0 and an empty string.
                if (mComment!!.state === CommentState.SEND_ERROR) {
                    DeleteCommentResult(true, mComment!!.id, mComment!!.body, 0, "").post()
                    dismiss()
                } else {
                    // Progress is shown before the task starts. The task gets the token, the
                    // issuer from FeedRepository, the article id, the comment id and the body, and
                    // this line throws if the article id or body is null.
                    ShowHideProgressCommentsList(true).post()
                    DeleteCommentTask(
                            token, FeedRepository.getIssuer(),
                            mArticleId!!, mComment!!.id, mComment!!.body!!
                    )
                            .executeOnThreadCustomExecutor("")
                }
            }
        }
    }
}
