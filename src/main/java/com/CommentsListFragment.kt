/*
 * Shows the comment chat of one article in a RecyclerView, together with an input bar, a reply
 * bar, a reactions panel and several bottom rows: login, ban, chat closed and unverified email.
 * onCreateView reads the article id and issuer, then loadComments starts loadCommentsInBackground
 * on a plain thread. That worker posts IncomeCommentsResult, and its main-thread handler replaces
 * the comments list, marks items using the complaint and block id lists kept in preferences, and
 * picks a scroll position. Block and report requests start tasks here. Their result events, like
 * those of sending and deleting, mostly rewrite matching items in both CommentCache and the
 * comments list and then rebind the adapter. The fragment receives events only between registering
 * in onCreateView and unregistering in onDestroyView.
 */
package com

import ru.belrolia.reader5.util.DateTimeHelperKt
import androidx.fragment.app.Fragment
import de.greenrobot.event.EventBus

import africa.sputniknews.R

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import kotlin.math.abs

import org.koin.core.context.GlobalContext

import ru.belrolia.inosmi.ui.view.ProgressView
import ru.belrolia.radioSp21.views.isVisible
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.data.comment.ChatComment
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.comment.CommentState
import ru.belrolia.reader4.data.comment.CommentsResult
import ru.belrolia.reader4.data.comment.IComment
import ru.belrolia.reader4.data.comment.NextPageComment
import ru.belrolia.reader4.data.comment.User
import ru.belrolia.reader4.event.CommentBlockContent
import ru.belrolia.reader4.event.CommentBlockUser
import ru.belrolia.reader4.event.CommentComplain
import ru.belrolia.reader4.event.CommentReactionsPanelShow
import ru.belrolia.reader4.event.CommentUserComplain
import ru.belrolia.reader4.event.CommentsBottomSheetDialogShow
import ru.belrolia.reader4.event.comments.AddCommentResult
import ru.belrolia.reader4.event.comments.CommentNeedLoginEvent
import ru.belrolia.reader4.event.comments.BlockCommentResult
import ru.belrolia.reader4.event.comments.BlockUserResult
import ru.belrolia.reader4.event.comments.ChatMessagesReadResult
import ru.belrolia.reader4.event.comments.CommentLikeDislikeFinishedEvent
import ru.belrolia.reader4.event.comments.CommentLikeDislikeStartedEvent
import ru.belrolia.reader4.event.comments.DeleteCommentResult
import ru.belrolia.reader4.event.comments.IncomeCommentsResult
import ru.belrolia.reader4.event.comments.IncomingChatCommentResult
import ru.belrolia.reader4.event.comments.IncomingChatUserNotificationResult
import ru.belrolia.reader4.event.comments.ParentCommentTapResult
import ru.belrolia.reader4.event.comments.ReplyCommentResult
import ru.belrolia.reader4.event.comments.ReportCommentResult
import ru.belrolia.reader4.event.comments.ReportCommentUserResult
import ru.belrolia.reader4.event.comments.ResendCommentResult
import ru.belrolia.reader4.event.comments.ShowHideProgressCommentsList
import ru.belrolia.reader4.event.comments.SingleCommentErrorViewOpenedEvent
import ru.belrolia.reader4.event.comments.SingleCommentResult
import ru.belrolia.reader4.event.comments.SingleCommentViewOpenedEvent
import ru.belrolia.reader4.event.comments.WarningBanViewClosedEvent
import ru.belrolia.reader4.event.settings.DoResetStyle
import ru.belrolia.reader4.ui.view.ReactionsView
import ru.belrolia.reader5.dialog.ChatCommentsBottomSheetDialog
import ru.belrolia.reader5.dialog.ChatCommentsBottomSheetDialogBlocked
import ru.belrolia.reader5.dialog.ChatCommentsBottomSheetDialogBlockedUser
import ru.belrolia.reader5.dialog.ChatCommentsBottomSheetDialogOwn
import ru.belrolia.reader5.listener.CaptionChangedImpl
import ru.belrolia.reader5.listener.ReactionsViewOnTouchListenerImpl
import ru.belrolia.reader5.ui.view.TryToReloadView
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.getBlockedUserIds
import ru.belrolia.riadata.settings.di.modules.getChatBlockedIds
import ru.belrolia.riadata.settings.di.modules.getChatComplainIds
import ru.belrolia.riadata.settings.di.modules.getChatComplainUserIds
import ru.belrolia.riadata.settings.di.modules.getChatLastViewedCommentId
import ru.belrolia.riadata.settings.di.modules.getModerationChatMessageIds
import ru.belrolia.riadata.settings.di.modules.isEmailVerified
import ru.belrolia.riadata.settings.di.modules.setBlockedUserIds
import ru.belrolia.riadata.settings.di.modules.setChatBlockedIds
import ru.belrolia.riadata.settings.di.modules.setChatComplainIds
import ru.belrolia.riadata.settings.di.modules.setChatComplainUserIds
import ru.belrolia.riadata.settings.di.modules.setChatLastViewedCommentId
import ru.belrolia.riadata.settings.di.modules.userAccountAvatar
import ru.belrolia.riadata.settings.di.modules.userAccountId
import ru.belrolia.riadata.settings.di.modules.userAccountName

/**
 * Holds its views as lateinit fields that onCreateView assigns, and most event handlers
 * dereference them without checks, so a handler running before onCreateView would throw
 * UninitializedPropertyAccessException. Handlers that can fire before the first load, such as
 * ParentCommentTapResult and the block and report results, test ::comments.isInitialized before
 * reading the list.
 */
class CommentsListFragment : Fragment() {

    private lateinit var commentsList: RecyclerView
    /**
     * Created in onCreateView. onDestroyView, DoResetStyle and setupItemTouchHelper test
     * ::adapter.isInitialized before using it, which lets them run even when no view has been
     * built.
     */
    private lateinit var adapter: CommentsAdapter
    private lateinit var progressView: ProgressView
    /**
     * Nullable and accessed with safe calls. It stays GONE until IncomeCommentsResult reports a
     * null list, which shows the retry view, or an empty one, which shows the empty-chat view; the
     * retry button reruns loadComments.
     */
    private var reloadView: TryToReloadView? = null

    /**
     * Set together with showing the reply bar. It becomes the parent id passed to SendCommentTask,
     * and it makes updateCommentsListMargin add the reply bar height. It is cleared by the close
     * button, by a successful AddCommentResult and at every onCreateView.
     */
    private var replyToCommentId: String? = null

    /**
     * Read from the "ArticleId" bundle key and saved back in onSaveInstanceState. It also keys the
     * draft text and the per-article blocked, complaint and last-viewed entries in preferences,
     * and many handlers dereference it with !!.
     */
    private var articleId: String? = null
    /**
     * Read from the "Issuer" key and used as the CommentCache key in replaceComment and
     * removeComment. Loading, sending and reactions use FeedRepository.getIssuer() instead.
     */
    private var issuer: String? = null
    /**
     * The comment to jump to, taken only from the "CommentId" bundle key. onSaveInstanceState does
     * not write that key, so a recreated fragment does not have it. The first full
     * IncomeCommentsResult with items consumes it and sets it to null, so later refreshes do not
     * jump again.
     */
    private var commentIdToOpen: String? = null
    /**
     * Assigned only from the lists carried by IncomeCommentsResult and IncomingChatCommentResult,
     * so it can hold NextPageComment rows as well as Comment items. Indexes into it are passed
     * directly to scrollToPosition.
     */
    private lateinit var comments: ArrayList<IComment>

    private lateinit var messageEditText: TextInputEditText
    private lateinit var sendMessageButton: Button
    private lateinit var loginTextView: TextView
    private lateinit var sendMessageLayout: RelativeLayout
    private lateinit var replyMessageLayout: RelativeLayout
    private lateinit var replyUserNameView: TextView
    private lateinit var replyMessageText: TextView
    private lateinit var newMessagesLayout: RelativeLayout
    private lateinit var newMessagesText: TextView
    private lateinit var loginLayout: RelativeLayout
    private lateinit var banLayout: RelativeLayout
    private lateinit var banTextView: TextView
    private lateinit var banWriteTextView: TextView
    private lateinit var toolbarShadow: ImageView
    private lateinit var commentsListImageView: ImageView
    private lateinit var notEmailLayout: RelativeLayout
    private lateinit var notEmailTextView: TextView
    private lateinit var notEmailMailTextView: TextView
    private lateinit var chatClosedTitleView: TextView
    private lateinit var chatClosedTextView: TextView
    private lateinit var chatClosedLayout: RelativeLayout
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var replyCloseButton: Button
    private lateinit var reactionsLayout: ConstraintLayout
    private lateinit var reactionsView: ReactionsView
    /**
     * Number of touch listeners bound to reactionsView, one for each index from 0 to 5, matching
     * the six caption views below.
     */
    private val reactionsCount = 6
    private lateinit var likeCaption: TextView
    private lateinit var hahaCaption: TextView
    private lateinit var wowCaption: TextView
    private lateinit var dislikeCaption: TextView
    private lateinit var sadCaption: TextView
    private lateinit var angryCaption: TextView
    /**
     * Net vertical scroll since the last reset, stored as the negative of the summed dy, so
     * scrolling toward the top (dy < 0) raises it. Passing scrollDistanceLimit (400) while moving
     * up shows the jump-to-bottom arrow, and hideCommentsListImage resets it to 0.
     */
    private var scrollOffsetY = 0
    /**
     * Sum of scroll since the reactions panel was last shown or hidden; the panel is hidden once
     * its absolute value passes hideThreshold. Example: three scrolls of dy = 30 give -90, and
     * |-90| > 70 hides the panel.
     */
    private var accumulatedScroll = 0
    /**
     * Mirrors the visibility of commentsListImageView, so the scroll listener changes the view
     * only on transitions; hideCommentsListImage resets both together.
     */
    private var arrowVisible = false
    /**
     * Swipe-left helper built by setupItemTouchHelper. The reactions handler detaches it while the
     * panel is open, reattaches it on close, and dereferences it with !!, so setupItemTouchHelper
     * must have created it first.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Moderation status strings written into rebuilt Comment objects. The approved and rejected
     * values are also compared with moderationStatusId in the SingleCommentResult handler.
     */
    private val pendingState = "pending"
    private val approvedState = "approved"
    private val rejectedState = "rejected"

    /**
     * True while the reactions panel is shown. It gates the scroll-driven hiding in onScrolled and
     * decides whether the swipe helper is attached.
     */
    private var reactionsPanelShown = false
    /**
     * Scroll distance in pixels after which an open reactions panel is hidden.
     */
    private var hideThreshold = 70

    /**
     * Count shown in the new-messages badge. It is set from the last-viewed position on a full
     * load, incremented for each incoming message while the badge is visible, and only ever
     * lowered by scrolling.
     */
    private var newMessagesCount = 0
    /**
     * Set by a "site_user_ban" notification and consumed by WarningBanViewClosedEvent, which then
     * shows the ban row once and clears the flag.
     */
    private var banShown = false
    /**
     * Tracks the visibility of toolbarShadow. The scroll listener turns the shadow on, and hides
     * it again when the first item is completely visible.
     */
    private var scrollArrowShown = false
    /**
     * Lets fetchTailComments start one LoadPreviousCommentsTask. fetchTailComments clears the flag
     * after starting the request, and IncomingChatCommentResult sets it again.
     */
    private var needsCommentsFetch = true

    // id локально добавленного комментария, пока он отправляется
    private val pendingCommentId = "12345"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the view, wires every listener and starts the first load. Registration comes first so
     * that results of anything started here reach this instance. The loader posts from a worker
     * thread and its handler runs on the main thread, after this method has assigned the view
     * fields. The method ends by restoring the draft for this article and reporting the screen
     * open.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // greenrobot EventBus throws if the same subscriber registers twice. The check lets this
        // run again for a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val view = inflater.inflate(R.layout.fragment_comments, container, false)

        // Assigned before anything here posts ShowHideProgressCommentsList, whose handler uses it.
        progressView = view.findViewById(R.id.fragment_comments_progress_view)

        loginLayout = view.findViewById(R.id.login_layout)
        loginTextView = view.findViewById(R.id.login_text_view)
        loginTextView.applyScaledFont(R.style.chat_login_layout)
        // Needs loginTextView, which is assigned just above.
        setupLoginText()

        banLayout = view.findViewById(R.id.ban_layout)
        banTextView = view.findViewById(R.id.ban_text_view)
        banTextView.applyScaledFont(R.style.chat_ban_layout)
        banWriteTextView = view.findViewById(R.id.ban_write_text_view)
        banWriteTextView.applyScaledFont(R.style.chat_ban_layout)
        setupBanLayout()

        notEmailLayout = view.findViewById(R.id.not_email_layout)
        notEmailTextView = view.findViewById(R.id.not_email_text_view)
        notEmailTextView.applyScaledFont(R.style.chat_not_email_layout)
        notEmailMailTextView = view.findViewById(R.id.not_email_mail_text_view)
        notEmailMailTextView.applyScaledFont(R.style.chat_not_email_mail_layout)

        // Shows the spinner first. The list and the spinner are updated again when the new
        // IncomeCommentsResult arrives.
        val onTryReloadListener = View.OnClickListener {
            ShowHideProgressCommentsList(true).post()
            loadComments(issuer!!, articleId!!)
        }

        reloadView = view.findViewById(R.id.articlesListRepeat)
        reloadView?.apply {
            setTryReloadClickListener(onTryReloadListener)
            visibility = View.GONE
        }

        chatClosedLayout = view.findViewById(R.id.chat_closed_layout)
        chatClosedTitleView = view.findViewById(R.id.chat_closed_title_view)
        chatClosedTitleView.applyScaledFont(R.style.chat_closed_layout)
        chatClosedTextView = view.findViewById(R.id.chat_closed_text_view)
        chatClosedTextView.applyScaledFont(R.style.chat_closed_layout)

        likeCaption = view.findViewById(R.id.item_comment_reaction_like_text_view)
        hahaCaption = view.findViewById(R.id.item_comment_reaction_haha_text_view)
        wowCaption = view.findViewById(R.id.item_comment_reaction_wow_text_view)
        sadCaption = view.findViewById(R.id.item_comment_reaction_sad_text_view)
        angryCaption = view.findViewById(R.id.item_comment_reaction_angry_text_view)
        dislikeCaption = view.findViewById(R.id.item_comment_reaction_dislike_text_view)

        // A single CaptionChangedImpl instance serves all six reactions, so every touch listener
        // reports to the same set of caption views.
        val captionChanged = CaptionChangedImpl().apply {
            setCaptionViewLike(likeCaption)
            setCaptionViewAmazing(wowCaption)
            setCaptionViewSmile(hahaCaption)
            setCaptionViewSad(sadCaption)
            setCaptionViewAngry(angryCaption)
            setCaptionViewDislike(dislikeCaption)
        }
        reactionsLayout = view.findViewById(R.id.item_comment_reactions_layout)
        reactionsView = view.findViewById(R.id.item_comment_reactions_view)
        // Each reaction index gets its own listener object, and all of them share captionChanged.
        for (i in 0 until reactionsCount) {
            val touchListener = ReactionsViewOnTouchListenerImpl().apply {
                setOnCaptionChangedListener(captionChanged)
            }
            reactionsView.bindTouchListener(touchListener, i)
        }

        newMessagesLayout = view.findViewById(R.id.comments_new_messages_layout)
        newMessagesText = view.findViewById(R.id.comments_new_messages_text_view)
        // Jumps to the last adapter position. The badge itself is hidden by the scroll listener
        // once the last item is completely visible.
        newMessagesLayout.setOnClickListener {
            commentsList.scrollToPosition(adapter.itemCount - 1)
        }

        sendMessageLayout = view.findViewById(R.id.send_message_layout)
        messageEditText = view.findViewById(R.id.message_edit_text)
        messageEditText.setHint(R.string.article_chat_send_view_placeholder)
        messageEditText.applyScaledFont(R.style.chat_send_message_edit)

        sendMessageButton = view.findViewById(R.id.send_message_button)
        // Without a token this only posts CommentNeedLoginEvent. With one, a placeholder Comment
        // in SENDING state with the fixed pendingCommentId is added to CommentCache and to
        // comments. IncomingChatCommentResult then re-renders the list, the spinner is shown, and
        // SendCommentTask carries the text and the optional reply parent id. AddCommentResult,
        // ResendCommentResult and DeleteCommentResult later find this placeholder by that id plus
        // its text.
        sendMessageButton.setOnClickListener {
            val token = AuthTokenStore.getToken()
            if (token.isNotEmpty()) {
                // Refuses to send the same text again while a placeholder with that exact body is
                // still in the list, whether it is sending or failed; a toast is shown instead of
                // adding a duplicate item. A different text is not blocked.
                var nWasInComments = false;
                for (nComment in 0 until comments.size) {
                    val comment = comments[nComment]
                    if (comment.javaClass == Comment::class.java && (comment as Comment).id == pendingCommentId
                        && comment.body!! == messageEditText.text.toString()
                    ) {
                        nWasInComments = true;
                        Toast.makeText(
                            context,
                            ReaderApp.getInstance().resources.getString(R.string.comments_connection_error_try_later),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                if (!nWasInComments) {
                    // requireContext throws when the fragment is detached. The failure is only
                    // printed, and the send still goes ahead.
                    try {
                        val inputMethodManager =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(messageEditText.windowToken, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val userId = userAccountId()
                    val userNickname = userAccountName()
                    val userAvatar = userAccountAvatar()
                    val user = User(userId, true, userNickname, userAvatar)
                    // Seconds since the epoch, not milliseconds: 5,250 ms gives 5. The micro-time
                    // string is that value followed by ".0000", so "5.0000".
                    val timeInMilliseconds = System.currentTimeMillis() / 1000
                    var parent: Comment? = null
                    // The quoted parent is rebuilt from the texts currently shown in the reply
                    // bar, with an empty user id and avatar, so the placeholder can show the
                    // quote.
                    if (replyToCommentId != null) {
                        val parentUser = User(
                            "",
                            true,
                            replyUserNameView.text.toString(),
                            ""
                        )
                        parent = Comment(
                            replyToCommentId!!,
                            true,
                            parentUser,
                            replyMessageText.text.toString(),
                            "0",
                            "",
                            null,
                            pendingState,
                            CommentState.SENDING
                        )
                    }
                    // Cache record for the placeholder. Of its arguments only articleId and userId
                    // carry data; the rest are empty strings or null.
                    val commentPayload = ChatComment(
                        "",
                        "",
                        "",
                        articleId!!, null,
                        userId, null, null, null, "", null, null
                    )
                    val comment = Comment(
                        pendingCommentId,
                        true,
                        user,
                        messageEditText.text.toString(),
                        timeInMilliseconds.toString(),
                        timeInMilliseconds.toString() + ".0000",
                        parent,
                        pendingState,
                        CommentState.SENDING
                    )
                    // Order: cache first, then the list, then the event. The
                    // IncomingChatCommentResult handler replaces comments with the list it
                    // carries, so passing this same list keeps the new placeholder in view.
                    CommentCache.addOrUpdateComment(issuer!!, commentPayload, comment)
                    comments.add(comment)
                    IncomingChatCommentResult(pendingCommentId, comments).post()
                    ShowHideProgressCommentsList(true).post()
                    // The text is read from the edit field again. Nothing has changed it since the
                    // placeholder was built, so it matches the body that the result handlers
                    // search for.
                    SendCommentTask(
                        token,
                        FeedRepository.getIssuer(),
                        articleId!!,
                        messageEditText.text.toString(),
                        replyToCommentId
                    )
                        .executeOnThreadCustomExecutor("")
                }
            } else {
                showLoginRequired()
            }
        }

        messageEditText.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, including the setText of the draft restore and the clearing
            // after a successful send. It refreshes the margin and the send button, then saves the
            // draft for this article, or removes it when the field is empty.
            override fun afterTextChanged(s: Editable) {
                updateCommentsListMargin()
                updateSendButtonState()
                if (articleId!!.isNotEmpty()) {
                    if (messageEditText.text!!.toString().isNotEmpty()) {
                        GlobalContext.get().get<RiaBestPrefs>().setChatDraftMessageText(articleId!!, messageEditText.text!!.toString())
                    } else {
                        GlobalContext.get().get<RiaBestPrefs>().cleanChatDraftMessageText(articleId)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Drops any reply target left over from an earlier view of this fragment instance.
        replyToCommentId = null

        replyMessageLayout = view.findViewById(R.id.reply_message_layout)
        replyUserNameView = view.findViewById(R.id.reply_message_user_name)
        replyUserNameView.applyScaledFont(R.style.chat_item_parent_user_name)
        replyMessageText = view.findViewById(R.id.reply_message_text)
        replyMessageText.applyScaledFont(R.style.chat_item_parent_body)
        replyCloseButton = view.findViewById(R.id.reply_message_close_button)
        // Undoes ReplyCommentResult: it clears the reply target, hides the bar and moves the arrow
        // and badge back to the normal bottom margin. The same LayoutParams object is assigned to
        // both views, so afterwards they share it. commentsListImageView is assigned further down,
        // before any click can reach this listener.
        replyCloseButton.setOnClickListener {
            replyToCommentId = null
            replyMessageLayout.visibility = View.GONE

            val params = commentsListImageView.layoutParams as RelativeLayout.LayoutParams
            val updatedBottomMargin = resources.getDimension(R.dimen.comment_list_button_bottom_margin).toInt()
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, updatedBottomMargin)
            commentsListImageView.layoutParams = params
            newMessagesLayout.layoutParams = params

            updateCommentsListMargin()
        }

        toolbarShadow = view.findViewById<ImageView>(R.id.toolbar_shadow)
        commentsList = view.findViewById(R.id.fragment_comments_list)
        commentsList.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        commentsList.layoutManager = layoutManager
        adapter = CommentsAdapter(activity)
        commentsList.adapter = adapter
        // Hides the reactions panel after a small scroll, toggles the toolbar shadow, lowers the
        // new-messages count as unseen items come into view, and shows or hides the jump-to-bottom
        // arrow around scrollDistanceLimit.
        commentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, pScrollState: Int) {
                super.onScrollStateChanged(recyclerView, pScrollState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (reactionsPanelShown) {
                    accumulatedScroll -= dy
                    if (abs(accumulatedScroll) > hideThreshold) {
                        reactionsLayout.visibility = View.GONE
                    }
                }
                // Updated on every scroll, including while the panel logic above is active, so the
                // arrow threshold sees all movement.
                scrollOffsetY -= dy

                val lastCompleteItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastCompleteItemPosition < comments.size) {
                    if (!scrollArrowShown) {
                        scrollArrowShown = true
                        toolbarShadow.visibility = View.VISIBLE
                    }
                }
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (scrollArrowShown) {
                        scrollArrowShown = false
                        toolbarShadow.visibility = View.GONE
                    }
                }
                // Unseen count is the number of items after the last fully visible one. Example:
                // 50 comments with last fully visible position 45 give 50 - 45 - 1 = 4. The count
                // can only go down here, so scrolling back up does not raise it, and the badge
                // hides once the last item is fully visible.
                if (newMessagesLayout.isVisible) {
                    val lastCompleteItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastCompleteItemPosition > 0) {
                        val newMessages = comments.size - lastCompleteItemPosition - 1
                        if (newMessagesCount >= newMessages) {
                            newMessagesCount = newMessages
                            newMessagesText.text = if (newMessages < 100) {
                                newMessages.toString()
                            } else {
                                "99+"
                            }
                            if (lastCompleteItemPosition >= comments.size - 1) {
                                newMessagesLayout.visibility = View.GONE
                            }
                        }
                    }
                }
                // The arrow appears after more than 400 px of net upward scroll while moving up.
                // It hides after dropping back below 400 while moving down. Both checks are
                // skipped while the new-messages badge is visible, because
                // IncomingChatCommentResult puts the badge in place of the arrow.
                if (scrollOffsetY > scrollDistanceLimit!! && dy < 0 && !arrowVisible && !newMessagesLayout.isVisible) {
                    arrowVisible = true
                    commentsListImageView.visibility = View.VISIBLE
                }
                if (scrollOffsetY < scrollDistanceLimit!! && dy > 0 && arrowVisible && !newMessagesLayout.isVisible) {
                    arrowVisible = false
                    commentsListImageView.visibility = View.INVISIBLE
                }
            }
        })
        commentsListImageView = view.findViewById(R.id.comments_list_image_view)
        // Resets the scroll offset so the arrow threshold is counted again from the bottom, then
        // jumps to the last item.
        commentsListImageView.setOnClickListener {
            hideCommentsListImage()
            commentsList.scrollToPosition(adapter.itemCount - 1)
        }

        // Decided from the token alone at this point. IncomeCommentsResult later hides the input
        // again if commenting is closed.
        updateInputVisibility()
        // Must come after the adapter assignment above. Otherwise setupItemTouchHelper creates
        // nothing and the itemTouchHelper!! in the reactions handler would throw.
        setupItemTouchHelper()

        // Saved state takes priority over arguments. Only ArticleId and Issuer are saved, so a
        // recreated fragment reloads the same chat but does not jump to CommentId again.
        val bundle = savedInstanceState ?: arguments
        if (bundle != null) {
            articleId = bundle.getString("ArticleId")
            issuer = bundle.getString("Issuer")
            // Without both ids nothing is loaded. The spinner is hidden and the view is returned
            // before the draft restore and the analytics call.
            if (TextUtils.isEmpty(issuer) || TextUtils.isEmpty(articleId)) {
                ShowHideProgressCommentsList(false).post()
                return view
            }
            if (!TextUtils.isEmpty(bundle.getString("CommentId"))) {
                commentIdToOpen = bundle.getString("CommentId")
            }
            ShowHideProgressCommentsList(true).post()
            adapter.setArticleId(articleId)
            adapter.setArticleIssuer(issuer)
            loadComments(issuer!!, articleId!!)
        } else {
            ShowHideProgressCommentsList(false).post()
        }

        // Restoring the draft fires the TextWatcher, which saves the same text back and updates
        // the send button and margins.
        val chatDraftMessageText = GlobalContext.get().get<RiaBestPrefs>().getChatDraftMessageText(articleId!!)
        if (chatDraftMessageText.isNotEmpty()) {
            messageEditText.setText(chatDraftMessageText);
        }
        AnalyticsTracker.getInstance().trackScreen(ReaderApp.getInstance(),
            "ChatScreen", AnalyticsEvent.Builder().addParam("Action", "Open")
                .build())

        // Runs again once every bottom row has its initial visibility.
        updateCommentsListMargin()

        return view
    }

    /**
     * Unregisters before the views go away, so no later result event reaches handlers that touch
     * this view's fields. The adapter is cleared only if it was ever created.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (::adapter.isInitialized) {
            adapter.clearAll()
        }
        super.onDestroyView()
    }

    /**
     * Applies a style reset only when the fragment is resumed and the adapter exists. refreshState
     * only redraws the send button.
     */
    fun onEventMainThread(event: DoResetStyle) {
        if (!isResumed) {
            return
        }
        if (!::adapter.isInitialized) {
            return
        }
        refreshState()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Redraws the send button each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * onCreateView reads these back from savedInstanceState under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ArticleId", articleId)
        outState.putString("Issuer", issuer)
    }

    /**
     * Passes left swipes on a row to ReplySwipeCallback along with the adapter. The helper is kept
     * in itemTouchHelper so the reactions handler can detach and reattach it.
     */
    fun setupItemTouchHelper() {
        // Если адаптер ещё не инициализирован, то выходим
        if (::adapter.isInitialized) {
            val swipeCallback = ReplySwipeCallback(0, ItemTouchHelper.LEFT, adapter)
            itemTouchHelper = ItemTouchHelper(swipeCallback)
            itemTouchHelper!!.attachToRecyclerView(commentsList)
        }
    }

    /**
     * Hides the arrow and clears the scroll offset, so the 400 px threshold is counted from the
     * list's current position.
     */
    private fun hideCommentsListImage() {
        this.commentsListImageView.visibility = View.INVISIBLE
        this.arrowVisible = false
        this.scrollOffsetY = 0
    }

    /**
     * Starts one LoadPreviousCommentsTask, anchored on the last list item's id and publishedAt.
     * publishedAt is a decimal string read as a Float and truncated, so "42.0000" becomes 42. It
     * is called at the end of each IncomeCommentsResult and does nothing for an empty list,
     * without a token, or while needsCommentsFetch is false.
     */
    fun fetchTailComments() {
        if (needsCommentsFetch && comments.size != 0) {
            // fetch tail comments asynchronously
            val token = AuthTokenStore.getToken()
            if (token != null && token.isNotEmpty()) {
                var lastId: String? = null
                var lastPublishedAt: Long = -1

                if ((comments[comments.size - 1] as Comment).id != null) {
                    val pLastComment: Comment = comments[comments.size - 1] as Comment
                    lastId = pLastComment.id
                    lastPublishedAt = pLastComment.publishedAt!!.toFloat().toLong()
                }
                LoadPreviousCommentsTask(token, FeedRepository.getIssuer(),
                    articleId!!, lastId!!, lastPublishedAt)
                    .executeOnThreadCustomExecutor("")
                // Cleared right after starting, so later IncomeCommentsResult events start no
                // other request until IncomingChatCommentResult sets the flag again.
                needsCommentsFetch = false
            }
        }
    }

    fun setupBanLayout() {
    }

    /**
     * Builds the login prompt from an HTML string resource and replaces every URLSpan with a
     * CommentUrlSpan that also receives this fragment, so link taps go through CommentUrlSpan.
     * LinkMovementMethod makes the spans clickable, and the transparent highlight hides the tap
     * background.
     */
    fun setupLoginText() {
        val text = HtmlCompat.fromHtml(
            resources.getString(R.string.article_chat_should_authorize_text),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val spannableStringBuilder = SpannableStringBuilder(text)

        // getSpans returns a new array, so replacing spans while iterating it does not disturb the
        // loop.
        spannableStringBuilder.getSpans(0, text.length, URLSpan::class.java).forEach {
            spannableStringBuilder.replaceUrlSpan(it)
        }

        loginTextView.text = spannableStringBuilder
        loginTextView.movementMethod = LinkMovementMethod.getInstance()
        loginTextView.setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * Only posts CommentNeedLoginEvent. The login prompt is shown by whatever receives that event.
     */
    fun showLoginRequired() {
        CommentNeedLoginEvent().post()
    }

    /**
     * Shows the ban row in place of the login and input rows. It is used for 403 results and when
     * the ban warning closes.
     */
    fun showBannedState() {
        banLayout.visibility = View.VISIBLE
        loginLayout.visibility = View.INVISIBLE
        sendMessageLayout.visibility = View.INVISIBLE
        sendMessageButton.visibility = View.INVISIBLE
    }

    /**
     * Hides the ban row and restores either the login row or the input row, depending on whether a
     * token exists.
     */
    fun showUnbannedState() {
        banLayout.visibility = View.INVISIBLE
        val token = AuthTokenStore.getToken()
        if (token == null || token.isEmpty()) {
            loginLayout.visibility = View.VISIBLE
        } else {
            sendMessageLayout.visibility = View.VISIBLE
            sendMessageButton.visibility = View.VISIBLE
        }
    }

    fun showEmailNotVerified() {
        val notifyMode = ""
        if (!isEmailVerified() && notifyMode.isNotEmpty()) {
            notEmailLayout.visibility = View.VISIBLE
            notEmailMailTextView.text = notifyMode
            sendMessageLayout.visibility = View.INVISIBLE
            sendMessageButton.visibility = View.INVISIBLE
        }
    }

    fun onCommentingOpened() {
    }

    /**
     * Both arguments must be non-empty and FeedRepository must return an issuer. The worker thread
     * reads through the companion function and reports only by posting events, so nothing here
     * touches views.
     */
    private fun loadComments(pIssuer: String, pArticleId: String) {
        if (pIssuer.isEmpty() || pArticleId.isEmpty()) {
            return
        }
        val issuer = FeedRepository.getIssuer()
        if (issuer == null) {
            return
        }
        Thread {
            loadCommentsInBackground(pArticleId)
        }.start()
    }

    /**
     * With a token, the input row is shown and the unverified-email check runs; without one, only
     * the login row is shown. chatClosedLayout and banLayout are left unchanged.
     */
    fun updateInputVisibility() {
        val token = AuthTokenStore.getToken()
        if (token.isNotEmpty()) {
            loginLayout.visibility = View.INVISIBLE
            sendMessageLayout.visibility = View.VISIBLE
            sendMessageButton.visibility = View.VISIBLE
            showEmailNotVerified()
        } else {
            loginLayout.visibility = View.VISIBLE
            sendMessageLayout.visibility = View.INVISIBLE
            sendMessageButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Called from the TextWatcher and from refreshState. requireContext throws if the fragment is
     * detached at that moment.
     */
    private fun updateSendButtonState() {
        if (::sendMessageButton.isInitialized) {
            val button = sendMessageButton
            // Важно: button.isEnabled зависит от messageEditText.text.isNotEmpty()
            button.isEnabled = messageEditText.text!!.isNotEmpty()

            // Определяем фон в зависимости от состояния isEnabled
            button.background = if (button.isEnabled) {
                requireContext().resources.getDrawable(R.drawable.send_message)
            } else {
                requireContext().resources.getDrawable(R.drawable.send_message_disabled_white)
            }
        }
    }

    /**
     * Gives the list a bottom margin equal to the height of the visible bottom panel, so the last
     * comment is not covered. Login, chat closed and ban are checked in that order, and only the
     * first visible one counts.
     */
    private fun updateCommentsListMargin() {
        // Начинаем с размера по умолчанию
        var bottomOffset: Int = resources.getDimension(R.dimen.comment_list_bottom_margin).toInt()

        // Отступ равен высоте видимой нижней панели
        if (loginLayout.visibility == View.VISIBLE) {
            // The panel may not have been laid out yet, so it is measured unconstrained to get its
            // natural height right away.
            loginLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            bottomOffset = loginLayout.measuredHeight
        } else if (chatClosedLayout.visibility == View.VISIBLE) {
            chatClosedLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            bottomOffset = chatClosedLayout.measuredHeight
        } else if (banLayout.visibility == View.VISIBLE) {
            banLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            bottomOffset = banLayout.measuredHeight
        }
        // When visible, the unverified-email panel replaces the height chosen above rather than
        // adding to it. Example: a 120 px ban panel and an 80 px email panel give a margin of 80.
        if (notEmailLayout.visibility == View.VISIBLE) {
            notEmailLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            bottomOffset = notEmailLayout.measuredHeight
        }

        // Применяем отступ
        val listLayoutParams = commentsList.layoutParams as RelativeLayout.LayoutParams
        listLayoutParams.bottomMargin = bottomOffset

        // Добавляем высоту reply layout, если он видим (replyToCommentId не null)
        if (replyToCommentId != null) {
            // Added on top of the panel height. Example: an 80 px panel and a 48 px reply bar
            // dimension give 128.
            listLayoutParams.bottomMargin += resources.getDimension(R.dimen.comment_reply_layout_height).toInt()
        }
        commentsList.layoutParams = listLayoutParams
    }

    fun refreshState() {
        updateSendButtonState()
    }

    fun onUnauthorized() {
        showLoginRequired()
    }

    /**
     * Per-article blocked comment ids are stored as a comma-separated string. Each matching item
     * becomes a copy with the complaint placeholder text and COMMENT_BLOCK state. A reply quoting
     * a blocked comment gets a rebuilt parent treated the same way, while the reply keeps its own
     * body and state. Empty entries, such as the one after a trailing comma, are skipped: "a,b,"
     * splits into "a", "b" and "". Both the cache and the list receive each copy.
     */
    private fun applyChatBlockedIds() {
        val chatBlockedIds = getChatBlockedIds(articleId)!!
        val chatBlockedIdsArray = chatBlockedIds.split(",")
        for (chatBlockedId in chatBlockedIdsArray) {
            if (chatBlockedId.isNotEmpty()) {
                // Assigning comments[index] replaces an element without changing the list's size,
                // which is why it is allowed inside forEachIndexed.
                comments.forEachIndexed { index, commentable ->
                    if (commentable is Comment) {
                        if (commentable.id == chatBlockedId) {
                            val blockedComment = Comment(
                                chatBlockedId,
                                true,
                                commentable.user,
                                ReaderApp.getInstance().resources
                                    .getString(R.string.article_chat_complain_message_text),
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                commentable.parent,
                                pendingState,
                                CommentState.COMMENT_BLOCK
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, blockedComment, chatBlockedId)
                            comments[index] = blockedComment
                        }
                        if (commentable.parent != null && commentable.parent!!.id == chatBlockedId) {
                            val parent = Comment(
                                commentable.parent!!.id,
                                true,
                                commentable.parent!!.user,
                                ReaderApp.getInstance().resources
                                    .getString(R.string.article_chat_complain_message_text),
                                commentable.parent!!.publishedAt,
                                commentable.parent!!.publishedAtMicroTime,
                                commentable.parent!!.parent,
                                approvedState,
                                CommentState.COMMENT_BLOCK
                            )
                            val comment = Comment(
                                commentable.id,
                                true,
                                commentable.user,
                                commentable.body,
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                parent,
                                approvedState,
                                commentable.state ?: CommentState.SEND_OK
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                            comments[index] = comment
                        }
                    }
                }
            }
        }
        // One full rebind after every id has been applied.
        adapter.setData(comments)
        adapter.notifyDataSetChanged()
    }

    /**
     * Same pass as applyChatBlockedIds, but driven by this article's complaint ids and producing
     * COMMENT_COMPLAIN with the placeholder text. The reported comment's own copy gets
     * pendingState, and a reply quoting it gets approvedState.
     */
    private fun applyComplainIds() {
        val chatComplainIds = getChatComplainIds(articleId)!!
        val chatComplainIdsArray = chatComplainIds.split(",")
        for (chatComplainId in chatComplainIdsArray) {
            if (chatComplainId.isNotEmpty()) {
                comments.forEachIndexed { index, commentable ->
                    if (commentable is Comment) {
                        if (commentable.id == chatComplainId) {
                            val blockedComment = Comment(
                                chatComplainId,
                                true,
                                commentable.user,
                                ReaderApp.getInstance().resources
                                    .getString(R.string.article_chat_complain_message_text),
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                commentable.parent,
                                pendingState,
                                CommentState.COMMENT_COMPLAIN
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, blockedComment, chatComplainId)
                            comments[index] = blockedComment
                        }
                        if (commentable.parent != null && commentable.parent!!.id == chatComplainId) {
                            val parent = Comment(
                                commentable.parent!!.id,
                                true,
                                commentable.parent!!.user,
                                ReaderApp.getInstance().resources
                                    .getString(R.string.article_chat_complain_message_text),
                                commentable.parent!!.publishedAt,
                                commentable.parent!!.publishedAtMicroTime,
                                commentable.parent!!.parent,
                                approvedState,
                                CommentState.COMMENT_COMPLAIN
                            )
                            val comment = Comment(
                                commentable.id,
                                true,
                                commentable.user,
                                commentable.body,
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                parent,
                                approvedState,
                                commentable.state ?: CommentState.SEND_OK
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                            comments[index] = comment
                        }
                    }
                }
            }
        }
        adapter.setData(comments)
        adapter.notifyDataSetChanged()
    }

    /**
     * This complaint list is keyed by user and is not per article. Every comment by a reported
     * user, and every quote of one, gets the placeholder text and COMMENT_COMPLAIN.
     */
    private fun applyComplainUserIds() {
        val chatComplainUsersIds = getChatComplainUserIds()!!
        val chatComplainIdsArray = chatComplainUsersIds.split(",")
        for (chatComplainUserId in chatComplainIdsArray) {
            if (chatComplainUserId.isNotEmpty()) {
                comments.forEachIndexed { index, commentable ->
                    if (commentable is Comment) {
                        if (commentable.user?.id == chatComplainUserId) {
                            val comment = Comment(
                                commentable.id,
                                true,
                                commentable.user,
                                ReaderApp.getInstance().resources
                                    .getString(R.string.article_chat_complain_message_text),
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                commentable.parent,
                                pendingState,
                                CommentState.COMMENT_COMPLAIN
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                            comments[index] = comment
                        }
                        if (commentable.parent != null && commentable.parent!!.user?.id == chatComplainUserId) {
                            val parent = Comment(
                                commentable.parent!!.id,
                                true,
                                commentable.parent!!.user,
                                ReaderApp.getInstance().resources
                                    .getString(R.string.article_chat_complain_message_text),
                                commentable.parent!!.publishedAt,
                                commentable.parent!!.publishedAtMicroTime,
                                commentable.parent!!.parent,
                                approvedState,
                                CommentState.COMMENT_COMPLAIN
                            )
                            val comment = Comment(
                                commentable.id,
                                true,
                                commentable.user,
                                commentable.body,
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                parent,
                                approvedState,
                                commentable.state ?: CommentState.SEND_OK
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                            comments[index] = comment
                        }
                    }
                }
            }
        }
        adapter.setData(comments)
        adapter.notifyDataSetChanged()
    }

    /**
     * Blocked users are also stored globally. Unlike the complaint passes, bodies are kept and
     * only the state changes to COMMENT_BLOCK_USER, so how such rows look is left to the adapter.
     */
    private fun applyBlockedUserIds() {
        val blockedUserIds = getBlockedUserIds()!!
        val blockedUserIdsArray = blockedUserIds.split(",")
        for (blockedUserId in blockedUserIdsArray) {
            if (blockedUserId.isNotEmpty()) {
                comments.forEachIndexed { index, commentable ->
                    if (commentable is Comment) {
                        if (commentable.user?.id == blockedUserId) {
                            val comment = Comment(
                                commentable.id,
                                true,
                                commentable.user,
                                commentable.body,
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                commentable.parent,
                                approvedState,
                                CommentState.COMMENT_BLOCK_USER
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                            comments[index] = comment
                        }
                        if (commentable.parent != null && commentable.parent!!.user?.id == blockedUserId) {
                            val parent = Comment(
                                commentable.parent!!.id,
                                true,
                                commentable.parent!!.user,
                                commentable.parent!!.body,
                                commentable.parent!!.publishedAt,
                                commentable.parent!!.publishedAtMicroTime,
                                commentable.parent!!.parent,
                                approvedState,
                                CommentState.COMMENT_BLOCK_USER
                            )
                            val comment = Comment(
                                commentable.id,
                                true,
                                commentable.user,
                                commentable.body,
                                commentable.publishedAt,
                                commentable.publishedAtMicroTime,
                                parent,
                                approvedState,
                                commentable.state ?: CommentState.SEND_OK
                            )
                            CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                            comments[index] = comment
                        }
                    }
                }
            }
        }
        adapter.setData(comments)
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the original span's range and flags, then removes the original so only CommentUrlSpan
     * reacts to taps.
     */
    private fun SpannableStringBuilder.replaceUrlSpan(urlSpan: URLSpan) {
        val start = getSpanStart(urlSpan)
        val end = getSpanEnd(urlSpan)
        val flags = getSpanFlags(urlSpan)

        setSpan(CommentUrlSpan(urlSpan, this@CommentsListFragment), start, end, flags)
        removeSpan(urlSpan)
    }

    /**
     * Shows or hides the reactions panel for one comment. The panel's top padding is the event's
     * screen y minus the list's screen y: offsetY 900 with the list at 200 gives 700. Own comments
     * are lifted by an extra padding and aligned left; others are aligned right. Both alignment
     * rules are removed first because the params object persists between shows.
     */
    fun onEventMainThread(event: CommentReactionsPanelShow) {
        // reset scroll offset
        reactionsPanelShown = event.show
        this.accumulatedScroll = 0
        this.reactionsLayout.visibility = if (event.show) View.VISIBLE else View.GONE
        if (event.show) {
            val location = IntArray(2)
            this.commentsList.getLocationOnScreen(location)
            val userId = userAccountId()
            val comment: Comment = event.comment
            val user = comment.user!!
            val params = reactionsLayout.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            if (user.id == userId) {
                val padding = resources.getDimension(R.dimen.comment_own_emotions_reactions_layout_padding).toInt()
                this.reactionsLayout.setPadding(
                    this.reactionsLayout.paddingLeft,
                    event.offsetY.toInt() - location[1] - padding,
                    this.reactionsLayout.paddingRight,
                    this.reactionsLayout.paddingBottom
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            } else {
                this.reactionsLayout.setPadding(
                    this.reactionsLayout.paddingLeft,
                    event.offsetY.toInt() - location[1],
                    this.reactionsLayout.paddingRight,
                    this.reactionsLayout.paddingBottom
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            this.reactionsLayout.layoutParams = params
            val reactions: ReactionsBodyItem = comment.reactions!!
            this.reactionsView.setFromPopularCommentsBlock(false)
            reactionsView.bindComment(reactions, FeedRepository.getIssuer(), articleId!!, comment.id)
        }
        // Swiping is off while the panel is open. itemTouchHelper!! requires setupItemTouchHelper
        // to have built the helper.
        if (!reactionsPanelShown) {
            itemTouchHelper!!.attachToRecyclerView(commentsList)
        } else {
            itemTouchHelper!!.attachToRecyclerView(null)
        }
    }

    /**
     * Profanity and ban notices both hide the list and the input. Only a ban sets banShown, so the
     * ban row appears when the warning view closes. An unban restores input through
     * showUnbannedState, and other subtypes are ignored.
     */
    fun onEventMainThread(event: IncomingChatUserNotificationResult) {
        val subtype = event.subtype
        when (subtype) {
            "site_profanity", "site_user_ban" -> {
                if (subtype == "site_user_ban") {
                    banShown = true
                }
                commentsList.visibility = View.GONE
                loginLayout.visibility = View.INVISIBLE
                sendMessageLayout.visibility = View.INVISIBLE
                sendMessageButton.visibility = View.INVISIBLE
            }
            "site_user_unban" -> {
                showUnbannedState()
            }
        }
    }

    /**
     * Brings the list back. With a token it restores input and, if a ban notice came before,
     * replaces it with the ban row once.
     */
    fun onEventMainThread(event: WarningBanViewClosedEvent) {
        commentsList.visibility = View.VISIBLE
        val token = AuthTokenStore.getToken()
        if (token == null || token.isEmpty()) {
            loginLayout.visibility = View.VISIBLE
        } else {
            sendMessageLayout.visibility = View.VISIBLE
            sendMessageButton.visibility = View.VISIBLE
            if (banShown) {
                showBannedState()
                banShown = false
            }
        }
    }

    /**
     * Chooses the action sheet for a comment. The user's own comments get the owner sheet. For
     * others, a user id in the global blocked list gives the blocked-user sheet, then a comment id
     * in this article's blocked list gives the blocked-comment sheet, and otherwise the default
     * sheet is shown.
     */
    fun onEventMainThread(event: CommentsBottomSheetDialogShow) {
        val userId = userAccountId()
        val comment = event.comment!!
        val user = comment.user!!

        if (user.id == userId) {
            val chatCommentsBottomSheetDialogOwn = ChatCommentsBottomSheetDialogOwn()
            chatCommentsBottomSheetDialogOwn.show(
                parentFragmentManager, event.comment!!,
                event.articleIssuer!!, articleId!!, ChatCommentsBottomSheetDialog.TAG
            )
        } else {
            val token = AuthTokenStore.getToken()
            val blockedUsersIds = getBlockedUserIds()!!
            if (blockedUsersIds.isNotEmpty() && token != null) {
                val blockedUserIdArray = blockedUsersIds.split(",")
                // A return inside this inline forEach lambda leaves the whole handler. Once a
                // match shows a dialog, the later checks and the default sheet are skipped.
                blockedUserIdArray.forEach {
                    if (it == user.id) {
                        val chatCommentsBottomSheetDialogBlockedUser = ChatCommentsBottomSheetDialogBlockedUser()
                        chatCommentsBottomSheetDialogBlockedUser.show(
                            parentFragmentManager, event.comment!!,
                            event.articleIssuer!!, articleId!!, ChatCommentsBottomSheetDialog.TAG
                        )
                        return
                    }
                }
            }
            val chatBlockedIds = getChatBlockedIds(articleId)!!
            if (chatBlockedIds.isNotEmpty() && token != null) {
                val chatBlockedIdArray = chatBlockedIds.split(",")
                chatBlockedIdArray.forEach {
                    if (it == comment.id) {
                        val dialog = ChatCommentsBottomSheetDialogBlocked()
                        dialog.show(
                            parentFragmentManager,
                            comment,
                            event.articleIssuer!!,
                            articleId!!,
                            ChatCommentsBottomSheetDialog.TAG
                        )
                        return
                    }
                }
            }
            val dialog = ChatCommentsBottomSheetDialog()
            dialog.show(
                parentFragmentManager,
                event.comment!!,
                event.articleIssuer!!,
                articleId!!,
                ChatCommentsBottomSheetDialog.TAG
            )
        }
    }

    /**
     * Scrolls to the quoted parent and highlights its body. findViewHolderForAdapterPosition
     * returns null for a row that has not been laid out yet, such as one that was off screen
     * before the scroll, and then no highlight happens. The return leaves the handler at the first
     * match.
     */
    fun onEventMainThread(event: ParentCommentTapResult) {
        if (::comments.isInitialized && !this.comments.isEmpty() && event.parentComment != null) {
            val parentComment = event.parentComment!!
            comments.forEachIndexed { index, commentable ->
                if (commentable.javaClass == parentComment.javaClass
                    && (commentable as Comment).id == parentComment.id
                ) {
                    commentsList.scrollToPosition(index)
                    val viewHolder = commentsList.findViewHolderForAdapterPosition(index)
                    if (viewHolder != null && viewHolder is CommentViewHolder) {
                        viewHolder.highlightBody()
                    }
                    return
                }
            }
        }
    }

    fun onEventMainThread(event: ReplyCommentResult) {
        // Destructures the comment's first, third and fourth components: id, user and body. A null
        // comment ends the handler.
        val (id, _, user, body) = event.comment ?: return
        replyToCommentId = id
        replyUserNameView.text = user!!.nickname
        replyMessageText.text = body
        replyMessageLayout.visibility = View.VISIBLE
        // Raises the arrow and the new-messages badge above the reply bar. The reply close button
        // moves them back down.
        val bottomMarginWithReply =
            resources.getDimension(R.dimen.comment_list_button_bottom_margin_with_reply).toInt()
        val layoutParams = commentsListImageView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            bottomMarginWithReply
        )
        commentsListImageView.layoutParams = layoutParams
        newMessagesLayout.layoutParams = layoutParams

        updateCommentsListMargin()
    }

    /**
     * Sends a block or unblock request, whose outcome arrives as BlockUserResult. Without a token
     * it posts the login event instead.
     */
    fun onEventMainThread(event: CommentBlockUser) {
        val userId = event.userId ?: return
        val token = AuthTokenStore.getToken()
        if (token.isNotEmpty()) {
            BlockUserTask(token, issuer!!, articleId!!, userId, event.blockUser)
                .executeOnThreadCustomExecutor("")
        } else {
            showLoginRequired()
        }
    }

    /**
     * Edits the global blocked-user list and updates matching items. Blocking appends: "" becomes
     * "u1", and "u1" becomes "u1,u2". Unblocking rebuilds the list with a trailing comma, so
     * removing u1 from "u1,u2" gives "u2,", and readers skip the empty last entry. Each comment by
     * the user, and each quote of one, switches to COMMENT_BLOCK_USER or back to SEND_OK.
     */
    fun onEventMainThread(event: BlockUserResult) {
        if (!event.isSuccessful) return
        val userId = event.userId ?: return
        var blockedUserIds = getBlockedUserIds()
        if (event.isUserBlocked) {
            blockedUserIds = if (blockedUserIds!!.isEmpty()) {
                blockedUserIds + userId
            } else {
                "$blockedUserIds,$userId"
            }
            setBlockedUserIds(blockedUserIds)
        } else {
            var newBlockedUserIds = ""
            val blockedUserIdsArray = blockedUserIds!!.split(",")
            blockedUserIdsArray.forEach {
                if (it != userId) {
                    newBlockedUserIds += "$it,"
                }
            }
            setBlockedUserIds(newBlockedUserIds)
        }
        if (::comments.isInitialized && !comments.isEmpty()) {
            comments.forEachIndexed { index, commentable ->
                if (commentable is Comment) {
                    if (commentable.user?.id == userId) {
                        val state = if (event.isUserBlocked) CommentState.COMMENT_BLOCK_USER else CommentState.SEND_OK
                        val comment = Comment(
                            commentable.id,
                            true,
                            commentable.user,
                            commentable.body,
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            commentable.parent,
                            approvedState,
                            state
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                        comments[index] = comment
                    }
                    if (commentable.parent != null && commentable.parent!!.user?.id == userId) {
                        val state = if (event.isUserBlocked) CommentState.COMMENT_BLOCK_USER else CommentState.SEND_OK
                        val parent = Comment(
                            commentable.parent!!.id,
                            true,
                            commentable.parent!!.user,
                            commentable.parent!!.body,
                            commentable.parent!!.publishedAt,
                            commentable.parent!!.publishedAtMicroTime,
                            commentable.parent!!.parent,
                            approvedState,
                            state
                        )
                        val comment = Comment(
                            commentable.id,
                            true,
                            commentable.user,
                            commentable.body,
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            parent,
                            approvedState,
                            commentable.state ?: CommentState.SEND_OK
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                        comments[index] = comment
                    }
                }
            }
            adapter.setData(comments)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as the user case but for one comment; the outcome arrives as BlockCommentResult.
     */
    fun onEventMainThread(event: CommentBlockContent) {
        val commentId = event.commentId ?: return
        val token = AuthTokenStore.getToken()
        if (token.isNotEmpty()) {
            BlockCommentTask(token, issuer!!, articleId!!, commentId, event.blockComment)
                .executeOnThreadCustomExecutor("")
        } else {
            showLoginRequired()
        }
    }

    /**
     * Mirrors BlockUserResult for this article's blocked comment ids: blocking appends the id, and
     * unblocking rebuilds the list with a trailing comma. The matching comment and any reply
     * quoting it switch between COMMENT_BLOCK and SEND_OK with the body unchanged. The placeholder
     * text is added only by applyChatBlockedIds on the next load.
     */
    fun onEventMainThread(event: BlockCommentResult) {
        val commentId = event.commentId
        var chatBlockedIds = getChatBlockedIds(articleId)
        if (event.isCommentBlocked) {
            chatBlockedIds = if (chatBlockedIds!!.isEmpty()) {
                chatBlockedIds + commentId
            } else {
                "$chatBlockedIds,$commentId"
            }
            setChatBlockedIds(articleId, chatBlockedIds)
        } else {
            var newChatBlockedIds = ""
            val chatBlockedIdsArray = chatBlockedIds!!.split(",")
            chatBlockedIdsArray.forEach {
                if (it != commentId) {
                    newChatBlockedIds += "$it,"
                }
            }
            setChatBlockedIds(articleId, newChatBlockedIds)
        }
        if (::comments.isInitialized && !comments.isEmpty()) {
            comments.forEachIndexed { index, commentable ->
                if (commentable is Comment) {
                    val state = if (event.isCommentBlocked) CommentState.COMMENT_BLOCK else CommentState.SEND_OK
                    if (commentable.id == commentId) {
                        val comment = Comment(
                            commentId,
                            true,
                            commentable.user,
                            commentable.body,
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            commentable.parent,
                            approvedState,
                            state
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                        comments[index] = comment
                    }
                    if (commentable.parent != null && commentable.parent!!.id == commentId) {
                        val parent = Comment(
                            commentable.parent!!.id,
                            true,
                            commentable.parent!!.user,
                            commentable.parent!!.body,
                            commentable.parent!!.publishedAt,
                            commentable.parent!!.publishedAtMicroTime,
                            commentable.parent!!.parent,
                            approvedState,
                            state
                        )
                        val comment = Comment(
                            commentable.id,
                            true,
                            commentable.user,
                            commentable.body,
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            parent,
                            approvedState,
                            commentable.state ?: CommentState.SEND_OK
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                        comments[index] = comment
                    }
                }
            }
            adapter.setData(comments)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts the report request; ReportCommentResult handles the outcome.
     */
    fun onEventMainThread(event: CommentComplain) {
        val commentId = event.commentId ?: return
        val token = AuthTokenStore.getToken()!!
        ReportCommentTask(token, issuer!!, articleId!!, commentId).executeOnThreadCustomExecutor("")
    }

    /**
     * Appends the comment id to this article's complaint list and logs the complaint. It then
     * replaces the comment's body, and the quoted body in replies to it, with the complaint
     * placeholder text in COMMENT_COMPLAIN state.
     */
    fun onEventMainThread(event: ReportCommentResult) {
        val commentId = event.commentId ?: return
        var chatComplainIds = getChatComplainIds(articleId)
        chatComplainIds = if (chatComplainIds!!.isEmpty()) {
            chatComplainIds + commentId
        } else {
            "$chatComplainIds,$commentId"
        }
        setChatComplainIds(articleId, chatComplainIds)
        AnalyticsTracker.getInstance().trackScreen(ReaderApp.getInstance(),
            "ChatScreen", AnalyticsEvent.Builder().addParam("Action", "ComplaintSent").build()
        )
        if (::comments.isInitialized && !comments.isEmpty()) {
            comments.forEachIndexed { index, commentable ->
                if (commentable is Comment) {
                    if (commentable.id == commentId) {
                        val comment = Comment(
                            commentId,
                            true,
                            commentable.user,
                            ReaderApp.getInstance().resources
                                .getString(R.string.article_chat_complain_message_text),
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            commentable.parent,
                            approvedState,
                            CommentState.COMMENT_COMPLAIN
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentId)
                        comments[index] = comment
                    }
                    if (commentable.parent != null && commentable.parent!!.id == commentId) {
                        val parent = Comment(
                            commentable.parent!!.id,
                            true,
                            commentable.parent!!.user,
                            ReaderApp.getInstance().resources
                                .getString(R.string.article_chat_complain_message_text),
                            commentable.parent!!.publishedAt,
                            commentable.parent!!.publishedAtMicroTime,
                            commentable.parent!!.parent,
                            approvedState,
                            CommentState.COMMENT_COMPLAIN
                        )
                        val comment = Comment(
                            commentable.id,
                            true,
                            commentable.user,
                            commentable.body,
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            parent,
                            approvedState,
                            commentable.state ?: CommentState.SEND_OK
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentId)
                        comments[index] = comment
                    }
                }
            }
            adapter.setData(comments)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reports the user of a given comment; ReportCommentUserResult handles the outcome.
     */
    fun onEventMainThread(event: CommentUserComplain) {
        val userId = event.userId
        val commentId = event.commentId
        val token = AuthTokenStore.getToken()!!
        ReportCommentUserTask(token, issuer!!, articleId!!, commentId, userId)
            .executeOnThreadCustomExecutor("")
    }

    /**
     * Works like ReportCommentResult but is keyed by user and stored globally. Every comment by
     * that user, and every quote of one, gets the placeholder text.
     */
    fun onEventMainThread(event: ReportCommentUserResult) {
        val userId = event.userId
        val chatComplainUserIds = getChatComplainUserIds()!!
        val newChatComplainUserIds = if (chatComplainUserIds.isEmpty()) {
            chatComplainUserIds + userId
        } else {
            "$chatComplainUserIds,$userId"
        }
        setChatComplainUserIds(newChatComplainUserIds)
        AnalyticsTracker.getInstance().trackScreen(ReaderApp.getInstance(),
            "ChatScreen", AnalyticsEvent.Builder()
                .addParam("Action", "ComplaintSent")
                .build()
        )
        if (::comments.isInitialized && !comments.isEmpty()) {
            comments.forEachIndexed { index, commentable ->
                if (commentable is Comment) {
                    if (commentable.user?.id == userId) {
                        val comment = Comment(
                            commentable.id,
                            true,
                            commentable.user,
                            ReaderApp.getInstance().resources
                                .getString(R.string.article_chat_complain_message_text),
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            commentable.parent,
                            approvedState,
                            CommentState.COMMENT_COMPLAIN
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                        comments[index] = comment
                    }
                    if (commentable.parent != null && commentable.parent!!.user?.id == userId) {
                        val parent = Comment(
                            commentable.parent!!.id,
                            true,
                            commentable.parent!!.user,
                            ReaderApp.getInstance().resources
                                .getString(R.string.article_chat_complain_message_text),
                            commentable.parent!!.publishedAt,
                            commentable.parent!!.publishedAtMicroTime,
                            commentable.parent!!.parent,
                            approvedState,
                            CommentState.COMMENT_COMPLAIN
                        )
                        val comment = Comment(
                            commentable.id,
                            true,
                            commentable.user,
                            commentable.body,
                            commentable.publishedAt,
                            commentable.publishedAtMicroTime,
                            parent,
                            approvedState,
                            commentable.state ?: CommentState.SEND_OK
                        )
                        CommentCache.replaceComment(issuer!!, articleId!!, comment, commentable.id)
                        comments[index] = comment
                    }
                }
            }
            adapter.setData(comments)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the spinner first. On success it clears the edit field, which also clears the draft
     * through the TextWatcher, and drops the reply state; the placeholder stays in the list. On
     * failure, a 401 with a token asks for login, and a 403 shows the ban row. In either failure
     * case the matching placeholder switches to SEND_ERROR.
     */
    fun onEventMainThread(event: AddCommentResult) {
        ShowHideProgressCommentsList(false).post()
        if (event.isSuccessful) {
            AnalyticsTracker.getInstance().trackScreen(ReaderApp.getInstance(),
                "ChatScreen", AnalyticsEvent.Builder().addParam("Action", "MessageSent").build()
            )
            messageEditText.setText("")
            replyToCommentId = null
            replyUserNameView.text = ""
            replyMessageText.text = ""
            replyMessageLayout.visibility = View.GONE
            updateCommentsListMargin()
        } else {
            if (event.errorCode != null && event.errorCode == 401 && AuthTokenStore.getToken() != null) {
                onUnauthorized()
            } else if (event.errorCode != null && event.errorCode == 403) {
                showBannedState()
            }
            // set error state to comment
            for (i in 0 until comments.size) {
                val commentable = comments[i]
                // Every unsent message shares pendingCommentId, so text containment picks the
                // right one, and only the first match is changed.
                if (commentable.javaClass == Comment::class.java
                    && (commentable as Comment).id == pendingCommentId
                    && commentable.body!!.contains(event.commentText!!)
                ) {
                    val comment = Comment(
                        commentable.id,
                        true,
                        commentable.user,
                        commentable.body,
                        commentable.publishedAt,
                        commentable.publishedAtMicroTime,
                        commentable.parent,
                        pendingState,
                        CommentState.SEND_ERROR
                    )
                    CommentCache.replaceComment(issuer!!, articleId!!, comment, pendingCommentId)
                    comments[i] = comment
                    adapter.setData(comments)
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Finds the first placeholder whose body contains the text and marks it SENDING again in both
     * the cache and the list. It then resends its body, using the parent's id as the reply target.
     * The custom executor is given "1" here, while other calls pass "".
     */
    fun onEventMainThread(event: ResendCommentResult) {
        for (i in 0 until comments.size) {
            val commentable = comments[i]
            if (commentable.javaClass == Comment::class.java && (commentable as Comment).id == pendingCommentId
                && commentable.body!!.contains(event.commentText!!)
            ) {
                val comment = Comment(
                    commentable.id,
                    true,
                    commentable.user,
                    commentable.body,
                    commentable.publishedAt,
                    commentable.publishedAtMicroTime,
                    commentable.parent,
                    pendingState,
                    CommentState.SENDING
                )
                CommentCache.replaceComment(issuer!!, articleId!!, comment, pendingCommentId)
                comments[i] = comment
                adapter.setData(comments)
                adapter.notifyDataSetChanged()
                val token = AuthTokenStore.getToken()
                if (token.isNotEmpty()) {
                    ShowHideProgressCommentsList(true).post()
                    var parentCommentId: String? = null
                    if (commentable.parent != null) {
                        parentCommentId = commentable.parent!!.id
                    }
                    SendCommentTask(token, FeedRepository.getIssuer(), articleId!!, commentable.body!!, parentCommentId)
                        .executeOnThreadCustomExecutor("1")
                }
                return
            }
        }
    }

    /**
     * On failure, a 401 with a token asks for login, a 403 shows the ban row, and anything else
     * shows the server message; the list is left unchanged. On success it removes, from both cache
     * and list, either a placeholder whose body contains the deleted text or the real comment with
     * the event's id.
     */
    fun onEventMainThread(event: DeleteCommentResult) {
        ShowHideProgressCommentsList(false).post()
        if (!event.isSuccessful) {
            if (event.errorCode != null && event.errorCode == 401 && AuthTokenStore.getToken() != null) {
                onUnauthorized()
            } else if (event.errorCode != null && event.errorCode == 403) {
                showBannedState()
            } else {
                Toast.makeText(context, event.errorMessage, Toast.LENGTH_SHORT).show()
            }
            return
        }
        for (i in 0 until comments.size) {
            val commentable = comments[i]
            if (commentable.javaClass == Comment::class.java) {
                val comment = commentable as Comment
                if ((comment.id == pendingCommentId
                            && comment.body!!.contains(event.commentText!!))
                    ||
                    (comment.id != pendingCommentId && comment.id == event.commentId)
                ) {
                    // The removal inside the index loop is followed by break, so the shifted
                    // indexes are never read.
                    CommentCache.removeComment(issuer!!, articleId!!, comment.id)
                    comments.remove(comment)
                    adapter.setData(comments)
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }
        // Rebinds even when no item matched.
        adapter.setData(comments)
        adapter.notifyDataSetChanged()
    }

    /**
     * The only code in this fragment that shows or hides the spinner. Everything else posts this
     * event rather than touching progressView.
     */
    fun onEventMainThread(event: ShowHideProgressCommentsList) {
        if (event.isShow) {
            progressView.visibility = View.VISIBLE
            progressView.startLoadingAnimation()
        } else {
            progressView.stopLoadingAnimation()
            progressView.visibility = View.GONE
        }
    }

    fun onEventMainThread(event: CommentLikeDislikeStartedEvent) {
        ShowHideProgressCommentsList(true).post()
    }

    /**
     * Hides the spinner and closes the reactions panel through CommentReactionsPanelShow(false),
     * which also reattaches the swipe helper. It then stores the new reactions on the matching
     * comment in place, without rebuilding the Comment or touching CommentCache.
     */
    fun onEventMainThread(event: CommentLikeDislikeFinishedEvent) {
        ShowHideProgressCommentsList(false).post()
        CommentReactionsPanelShow(false, issuer, articleId, null, 0).post()
        // return@forEachIndexed moves on to the next item, while the plain return below leaves the
        // whole handler after the first match.
        comments.forEachIndexed { _, it ->
            if (it.javaClass != Comment::class.java) return@forEachIndexed
            val curComment = it as Comment
            if (curComment.id != event.commentId) return@forEachIndexed
            it.reactions = event.reactionsBodyItem
            adapter.setData(comments)
            adapter.notifyDataSetChanged()
            return
        }
    }

    /**
     * Replaces the whole list with the event's list; the position computed before the swap is the
     * old list's size (at most the new list's last index) when it was non-empty, so scrolling lands on the first item that was not
     * there before. Example: 10 old comments, 11 new ones, the scroll target is 10, the newly
     * added comment.
     */
    fun onEventMainThread(event: IncomingChatCommentResult) {
        var oldPositionComment = 0
        for (commentable in comments) {
            if (commentable.javaClass == Comment::class.java
                && (commentable as Comment).id == event.commentId
            ) {
                break
            }
            oldPositionComment++
        }
        if (::comments.isInitialized && !comments.isEmpty()) {
            oldPositionComment = minOf(comments.size, event.comments!!.size - 1)
        }
        comments = event.comments!!
        adapter.setData(comments)
        adapter.notifyDataSetChanged()

        // When neither the arrow nor the badge is shown, the list scrolls to follow the new item.
        // If the arrow is showing, it is replaced by the badge with a count of 1. If the badge is
        // already showing, its count grows by one, for example from 3 to 4.
        if (!commentsListImageView.isVisible && !newMessagesLayout.isVisible) {
            reactionsPanelShown = true
            commentsList.scrollToPosition(oldPositionComment)
        } else if (commentsListImageView.isVisible) {
            commentsListImageView.visibility = View.GONE
            newMessagesLayout.visibility = View.VISIBLE
            newMessagesText.text = "1"
            newMessagesCount = 1
        } else if (newMessagesLayout.isVisible) {
            newMessagesCount++
            newMessagesText.text = newMessagesCount.toString()
        }

        // The newest item becomes the last viewed id, so the next full load highlights only what
        // arrives after it.
        if (!comments.isEmpty()) {
            val comment = comments[comments.size - 1] as Comment
            setChatLastViewedCommentId(articleId!!, comment.id)
        }
        // Lets fetchTailComments start a request again.
        needsCommentsFetch = true
    }

    /**
     * Main load handler. A null list shows the retry view, an empty one shows the empty-chat view,
     * and otherwise the list is shown. Then, in order, it sets the input area for open or closed
     * commenting, replaces comments, finds where unseen messages start, and applies the four local
     * id lists. Finally it picks a scroll position, records the last viewed id and calls
     * fetchTailComments.
     */
    fun onEventMainThread(event: IncomeCommentsResult) {
        if (event.comments == null) {
            reloadView?.visibility = View.VISIBLE
            commentsList?.visibility = View.INVISIBLE
            return
        }
        if (event.comments?.size!! == 0) {
            reloadView?.visibility = View.VISIBLE
            reloadView?.displayCommentsEmpty()
            commentsList?.visibility = View.INVISIBLE
        } else {
            commentsList?.visibility = View.VISIBLE
            reloadView?.visibility = View.GONE
        }
        val lastViewedCommentId = getChatLastViewedCommentId(articleId!!)
        var commentIdToStart = ""
        var position = 0
        // For a load-more, the first visible comment is remembered by id, skipping a
        // NextPageComment row, so the same comment can be found in the new list and kept on
        // screen.
        if (::comments.isInitialized && !comments.isEmpty() && event.isLoadMore) {
            // remember the first visible comment to restore the position after loading more
            position = (commentsList?.layoutManager as LinearLayoutManager?)!!
                .findFirstVisibleItemPosition()
            if (comments[position] is NextPageComment) {
                position++
            }
            commentIdToStart = (comments[position] as Comment).id ?: ""
        }
        // Closed commenting shows the closed row and hides the login and input rows. Open
        // commenting leaves the choice to updateInputVisibility.
        if (!event.isCommentingOpen) {
            chatClosedLayout.visibility = View.VISIBLE
            loginLayout.visibility = View.INVISIBLE
            sendMessageLayout.visibility = View.INVISIBLE
            sendMessageButton.visibility = View.INVISIBLE
        } else {
            chatClosedLayout.visibility = View.INVISIBLE
            updateInputVisibility()
        }
        adapter.setEnabled(event.isCommentingOpen)
        comments = event.comments!!
        var newCommentsListStartPosition = -1
        if (!comments.isEmpty() && !event.isLoadMore) {
            // Finds the last viewed comment: the item after it is highlighted, and it and the rest
            // are counted as new. Example: 30 items with the last viewed at index 24 give a start
            // of 25 and 30 - 25 = 5 new. If the last viewed item is the final one, nothing counts
            // as new.
            for ((index, commentable) in comments.withIndex()) {
                // Check what last viewed message in comments
                if (commentable is Comment && commentable.id == lastViewedCommentId) {
                    if (index < comments.size - 1) {
                        newCommentsListStartPosition = index + 1
                        val firstNewComment = comments[newCommentsListStartPosition] as Comment
                        adapter.setHighlightedCommentId(firstNewComment.id)
                        val newMessages = comments.size - newCommentsListStartPosition
                        if (newMessages > 0) {
                            // Show New messages arrow when messages more then 0
                            newMessagesCount = newMessages
                            newMessagesLayout.visibility = View.VISIBLE
                            newMessagesText.text = if (newMessages < 100) {
                                newMessages.toString()
                            } else {
                                "99+"
                            }
                        }
                    }
                    break
                }
            }
        }
        // Each pass works on the items left by the previous one, so a later pass keeps earlier
        // placeholder text but sets its own state, and blocked users are applied last. Each call
        // also rebinds the adapter.
        applyComplainIds()
        applyComplainUserIds()
        applyChatBlockedIds()
        applyBlockedUserIds()
        // Scroll target on a full load, in order: the requested comment if it is present. If it is
        // absent, the last item, while SingleCommentLoader fetches that comment. Otherwise, the
        // first new message, or else the last item.
        if (comments.size > 0 && !event.isLoadMore) {
            if (commentIdToOpen != null && !TextUtils.isEmpty(commentIdToOpen)) {
                var found = false
                for ((index, commentable) in comments.withIndex()) {
                    if (commentable is Comment && commentable.id == commentIdToOpen) {
                        position = index
                        found = true
                        break
                    }
                }
                if (!found) {
                    position = comments.size - 1
                    SingleCommentLoader(
                        FeedRepository.getIssuer(),
                        articleId!!,
                        commentIdToOpen!!,
                        true
                    ).executeOnThreadCustomExecutor("")
                }
                commentIdToOpen = null
            } else if (newCommentsListStartPosition >= 0) {
                position = newCommentsListStartPosition
            } else {
                position = comments.size - 1
            }
        } else if (comments.size > 0 && event.isLoadMore && commentIdToStart != null) {
            // On a load-more, the target is the index of the remembered comment. If that comment
            // is gone, the position stays at the old first visible index.
            for ((index, commentable) in comments.withIndex()) {
                if (commentable is Comment && commentable.id == commentIdToStart) {
                    position = index
                    break
                }
            }
        }
        // Load-more results do not move the last viewed marker.
        if (!comments.isEmpty() && !event.isLoadMore) {
            val comment = comments[comments.size - 1] as Comment
            setChatLastViewedCommentId(articleId!!, comment.id)
        }
        commentsList.scrollToPosition(position)
        fetchTailComments()
    }

    /**
     * On a successful single-comment load only the first comment is used, and
     * SingleCommentViewOpenedEvent is posted when the event asks for a dialog. Any exception, for
     * example from an empty result list, is swallowed. On a failed load, a 404 with a dialog
     * requested posts SingleCommentErrorViewOpenedEvent.
     */
    fun onEventMainThread(event: SingleCommentResult) {
        if (event.isSuccessful) {
            try {
                val comment = event.comments?.get(0)
                if (comment != null) {
                    if (event.needToShowDialog()) {
                        SingleCommentViewOpenedEvent(comment).post()
                    } else if (comment.moderationStatusId == approvedState
                        || comment.moderationStatusId == rejectedState
                    ) {
                        val commentId = comment.id
                        val moderationChatMessageIds =
                            getModerationChatMessageIds(articleId)!!
                        val moderationIdsArray = moderationChatMessageIds.split(",")
                        for (moderationId in moderationIdsArray) {
                            if (moderationId.isNotEmpty() && moderationId == commentId) {
                                return
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        } else {
            if (event.needToShowDialog()) {
                if (event.errorCode != null && event.errorCode == 404) {
                    SingleCommentErrorViewOpenedEvent().post()
                }
            }
        }
    }

    /**
     * Only a 403 when marking messages as read changes the UI, by showing the ban row.
     */
    fun onEventMainThread(event: ChatMessagesReadResult) {
        if (!event.isSuccessful) {
            if (event.errorCode != null && event.errorCode == 403) {
                showBannedState()
            }
        }
    }

    companion object {
        const val listTopOffset = 8
        /**
         * Net upward scroll, in pixels, before the jump-to-bottom arrow appears.
         */
        private val scrollDistanceLimit: Int? = 400

        /**
         * Runs on the worker thread started by loadComments and holds no reference to the
         * fragment. It reads the cache for the repository's issuer and the given article, and
         * calls sleepEstimateTime with the start time and 1000 only when comments came back. Then
         * it hides the spinner and posts IncomeCommentsResult with the list and the
         * commenting-open flag, which the fragment receives through its event handlers.
         */
        fun loadCommentsInBackground(pArticleId: String) {
            val bgTimeBegin = System.currentTimeMillis()
            val scheme = FeedRepository.getIssuer()
            val result: CommentsResult = CommentCache.fetchComments(scheme, pArticleId, null)
            val sdLocal = result.comments

            if (!sdLocal.isEmpty())
            {
                DateTimeHelperKt.sleepEstimateTime(bgTimeBegin, 1000)
            }

            ShowHideProgressCommentsList(false).post()
            IncomeCommentsResult(false, result.isCommentingOpen, sdLocal).post()
        }
    }
}
