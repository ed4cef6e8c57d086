/*
 * Offers five row actions for the comment passed to show(), and reports each choice only by
 * posting an event. The first row posts ReplyCommentResult. The second posts CommentUserComplain
 * and the fourth posts CommentComplain. The third and fifth rows first open a themed confirmation
 * AlertDialog, whose destructive button then posts CommentBlockUser or CommentBlockContent with
 * true. The comment and article fields live only in memory and are filled by show(), so every
 * action depends on show() having run. The handlers assert the comment with !! and throw if it is
 * missing.
 */
package ru.belrolia.reader5.dialog

import africa.sputniknews.R

import android.app.AlertDialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.BaseBottomSheetDialog
import androidx.core.content.ContextCompat

import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.event.CommentBlockContent
import ru.belrolia.reader4.event.CommentBlockUser
import ru.belrolia.reader4.event.CommentComplain
import ru.belrolia.reader4.event.CommentUserComplain
import ru.belrolia.reader4.event.comments.ReplyCommentResult
import ru.belrolia.riadata.settings.di.modules.isDarkMode

class ChatCommentsBottomSheetDialog : BaseBottomSheetDialog() {

    /**
     * Comment the actions work on; null until show() assigns it, and not saved with the fragment
     * state, so a recreated sheet has none.
     */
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
        // The base call's return value is discarded; the sheet's content is always the layout
        // inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chat_comments_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstButton = view.findViewById<LinearLayout>(R.id.firstButton)
        // Reply posts the whole comment object, then closes the sheet.
        firstButton.setOnClickListener {
            ReplyCommentResult(mComment).post()
            dismiss()
        }
        val secondButton = view.findViewById<LinearLayout>(R.id.secondButton)
        secondButton.setOnClickListener {
            complainUser()
        }
        val thirdButton = view.findViewById<LinearLayout>(R.id.thirdButton)
        thirdButton.setOnClickListener {
            blockUserDlg()
        }
        val fourthButton = view.findViewById<LinearLayout>(R.id.fourthButton)
        fourthButton.setOnClickListener {
            complainComment()
        }
        val fifthButton = view.findViewById<LinearLayout>(R.id.fifthButton)
        fifthButton.setOnClickListener {
            blockContentDlg()
        }
    }

    /**
     * The comment and article ids are stored after super.show() returns; the click handlers read
     * them only later, when a row is tapped.
     */
    fun show(
            manager: FragmentManager, pComment: Comment, pArticleIssuer: String,
            pArticleId: String, tag: String?
    ) {
        super.show(manager, tag)
        mComment = pComment
        mArticleIssuer = pArticleIssuer
        mArticleId = pArticleId
    }

    /**
     * Peek height handed to the base sheet, converted to pixels from a dimension resource.
     */
    override fun getPeekHeight(): Int {
        return requireContext().resources
                .getDimensionPixelSize(R.dimen.comment_dialog_5line_height)
    }

    /**
     * Closes the sheet first, then reports the comment id; throws if no comment was set.
     */
    private fun complainComment() {
        dismiss()
        CommentComplain(mComment!!.id).post()
    }

    /**
     * Needs the comment, its user and that user's id to be non-null; any null throws
     * NullPointerException after the sheet has already been dismissed.
     */
    private fun complainUser() {
        dismiss()
        CommentUserComplain(mComment!!.user!!.id!!, mComment!!.id).post()
    }

    private fun blockContentDlg() {
        // The alert theme follows isDarkMode(): the dark AppCompat dialog style when true, the
        // light one otherwise.
        val dialog: AlertDialog = AlertDialog.Builder(
                ContextThemeWrapper(
                        context,
                        if (isDarkMode())
                            com.onesignal.R.style.Base_V7_Theme_AppCompat_Dialog
                        else
                            com.onesignal.R.style.Base_V7_Theme_AppCompat_Light_Dialog
                )
        )
                .setTitle(
                        resources.getString(R.string.comments_block_content_menu_text) + "?"
                )
                .setMessage(resources.getString(R.string.comments_block_content_dialog_text))
                .setPositiveButton(resources.getString(R.string.cancel), null)
                .setNegativeButton(
                        resources.getString(R.string.comments_block_user_dialog_block),
                        null
                )
                .create()
        // Alert buttons exist only once the dialog is shown, so every getButton() call and the
        // styling below must come after show().
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.tint_primary
                        )
                )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.tint_primary
                        )
                )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).textSize = 17f
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).textSize = 17f
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        // Setting the listener on the button replaces the default handler, so the alert no longer
        // closes itself; it is dismissed here explicitly before blockContent() runs.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener {
                    dialog.dismiss()
                    blockContent()
                }
    }

    private fun blockContent() {
        dismiss()
        // The event is posted only when the comment has a user attached; otherwise the sheet
        // simply closes.
        if (mComment!!.user != null) {
            CommentBlockContent(
                    true, mComment!!.id
            ).post()
        }
    }

    private fun blockUserDlg() {
        // Built the same way as blockContentDlg(), with the user-blocking title and message; its
        // negative button leads to blockUser() instead.
        val dialog: AlertDialog = AlertDialog.Builder(
                ContextThemeWrapper(
                        context,
                        if (isDarkMode())
                            com.onesignal.R.style.Base_V7_Theme_AppCompat_Dialog
                        else
                            com.onesignal.R.style.Base_V7_Theme_AppCompat_Light_Dialog
                )
        )
                .setTitle(
                        resources.getString(R.string.comments_block_user_menu_text) + "?"
                )
                .setMessage(resources.getString(R.string.comments_block_user_dialog_text))
                .setPositiveButton(resources.getString(R.string.cancel), null)
                .setNegativeButton(
                        resources.getString(R.string.comments_block_user_dialog_block),
                        null
                )
                .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.tint_primary
                        )
                )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.tint_primary
                        )
                )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).textSize = 17f
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).textSize = 17f
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener {
                    dialog.dismiss()
                    blockUser()
                }
    }

    private fun blockUser() {
        dismiss()
        // A comment without a user closes the sheet and posts nothing.
        val user = mComment!!.user
        if (user != null) {
            CommentBlockUser(
                    true, user.id
            ).post()
        }
    }
}
