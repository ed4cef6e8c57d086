/*
 * Binds one chat comment to a recycled list row and keeps that row current while it is on screen.
 * bind is the entry point: it stores the comment in the holder's inherited comment property, then
 * runs setupScheme, bindUser, bindParent, bindBody and bindReactions in that order. bindReactions
 * starts bindTime, which re-posts itself every minute until the row shows a different comment.
 * Taps on the header, body, quoted parent and emotion button post events that carry the ids set
 * through setIds, and the clickEnabled and showBottomSheet flags decide which taps go through. A
 * comment whose user id equals the current account id is drawn as the user's own: right-aligned,
 * with no header and no placeholder avatar.
 */
package com

import ru.belrolia.reader5.util.DateTimeHelperKt
import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.util.Collections
import java.util.Locale
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.comment.CommentState
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader4.event.CommentReactionsPanelShow
import ru.belrolia.reader4.event.CommentsBottomSheetDialogShow
import ru.belrolia.reader4.event.comments.ParentCommentTapResult
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.chatUserAvatar
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.riadata.settings.di.modules.setChatUserAvatar
import ru.belrolia.riadata.settings.di.modules.userAccountId

/**
 * Row holder for a single comment. All views are looked up once in init, and the bind methods set
 * every visual property again on each call, because a recycled row still carries the state of the
 * comment it showed before.
 */
@Suppress("DEPRECATION")
class CommentViewHolder(itemView: View) : BaseViewHolder2(itemView) {
    val avatarSize = 57
    /**
     * Margin in dp for the quoted parent block. bindParent converts it to pixels on every bind.
     */
    val marginDp = 10
    /**
     * When false, a body tap never opens the bottom sheet. It is set through setShowBottomSheet.
     */
    private var showBottomSheet = true
    /**
     * Gates header taps, emotion-button taps after the sign-in check, and the bottom sheet. It
     * does not gate the reactions-panel event that body and parent taps always post.
     */
    private var clickEnabled = true
    private var highlighted = false
    var newMessagesLayout: RelativeLayout
    var newMessagesTextView: TextView
    var topGroupLayout: RelativeLayout
    var avatarImageView: ImageView
    var initialsTextView: TextView
    var userNameTextView: TextView
    var complainLayout: RelativeLayout
    var complainTextView: TextView
    var parentLayout: RelativeLayout
    var parentVertView: View
    var parentUserNameTextView: TextView
    var parentBodyTextView: TextView
    var bodyLayout: RelativeLayout
    var generalBodyLayout: RelativeLayout
    var generalBodyTextView: TextView
    var timeTextView: TextView
    /**
     * These lateinit views are all assigned in init, so they are ready before any bind method
     * runs.
     */
    lateinit var sendingLayout: RelativeLayout
    lateinit var sendingImageView: ImageView
    lateinit var errorImageView: ImageView
    lateinit var sendingTextView: TextView
    lateinit var emojiImageView1: ImageView
    lateinit var emojiImageView2: ImageView
    lateinit var emojiImageView3: ImageView
    lateinit var likeNumberTextView: TextView
    lateinit var emotionButton: ImageView
    /**
     * Both ids are copied into every posted event. They stay null until setIds is called.
     */
    var articleId: String? = null
    var discussionId: String? = null
    /**
     * Passed to ImageLoader.displayImage in bindUser when a remote avatar is loaded.
     */
    var imageLoadingListener: ImageLoadingListener
    /**
     * A no-argument Handler is tied to the looper of the thread that builds the holder, and it
     * runs the minute refresh in bindTime on that looper.
     */
    private val timeHandler = Handler()
    /**
     * The time refresh that is still pending. bindTime keeps it so it can cancel it before
     * scheduling a new one, which leaves at most one queued refresh per holder.
     */
    private var timeRunnable: Runnable? = null

    /**
     * Each listener reads comment, articleId, discussionId and the flags when the tap happens, not
     * when it is installed, so one listener serves every comment the row later shows.
     */
    init {
        newMessagesLayout = itemView.findViewById(R.id.new_messages_layout)

        newMessagesTextView = itemView.findViewById(R.id.new_messages_text_view)
        newMessagesTextView.applyScaledFont(R.style.chat_item_new_messages_sp21)

        topGroupLayout = itemView.findViewById(R.id.item_comment_general_top_group_layout)
        topGroupLayout.setOnClickListener {
            if (!clickEnabled) return@setOnClickListener

            // This cast assumes bind has already stored a Comment. Before that the cast fails.
            val comment = comment as Comment
            // Header and body taps post the panel event with false and position 0. Only the
            // emotion button posts true with a screen position.
            CommentReactionsPanelShow(false, discussionId, articleId, comment, 0).post()
        }

        avatarImageView = itemView.findViewById(R.id.item_comment_general_avatar_image_view)

        initialsTextView = itemView.findViewById(R.id.item_comment_initials_text_view)
        initialsTextView.applyScaledFont(R.style.chat_item_initials_sp21)

        userNameTextView = itemView.findViewById(R.id.item_comment_general_user_name_text_view)
        userNameTextView.applyScaledFont(R.style.chat_item_user_name_sp21)

        complainLayout = itemView.findViewById(R.id.item_comment_complain_layout)

        complainTextView = itemView.findViewById(R.id.item_comment_complain_text_view)
        complainTextView.applyScaledFont(R.style.chat_item_complain)

        parentLayout = itemView.findViewById(R.id.item_comment_general_parent_layout)
        parentVertView = itemView.findViewById(R.id.item_comment_parent_vert_view)
        parentUserNameTextView = itemView.findViewById(R.id.item_comment_parent_user_name_text_view)
        parentUserNameTextView.applyScaledFont(R.style.chat_item_parent_user_name_sp21)
        parentBodyTextView = itemView.findViewById(R.id.item_comment_parent_body_text_view)
        parentBodyTextView.applyScaledFont(R.style.chat_item_parent_body_sp21)

        bodyLayout = itemView.findViewById(R.id.item_comment_body_layout)
        bodyLayout.setOnClickListener {
            // The panel event is posted before any flag is checked, so it goes out even when
            // clicks are disabled. The bottom sheet also needs showBottomSheet, clickEnabled and a
            // non-empty auth token.
            val comment = comment as Comment
            CommentReactionsPanelShow(false, discussionId, articleId, comment, 0).post()
            if (showBottomSheet && clickEnabled) {
                val token = AuthTokenStore.getToken()
                if (!token.isNullOrEmpty() && this@CommentViewHolder.comment is Comment) {
                    // Comments that are still sending or are under moderation never open the
                    // bottom sheet.
                    if (comment.state != CommentState.SENDING && comment.state != CommentState.SEND_MODERATION) {
                        CommentsBottomSheetDialogShow(comment, discussionId).post()
                    }
                }
            }
        }

        generalBodyLayout = itemView.findViewById(R.id.item_comment_general_body_layout)

        generalBodyTextView = itemView.findViewById(R.id.item_comment_general_body_text_view)
        generalBodyTextView.applyScaledFont(R.style.chat_item_body_sp21)
        timeTextView = itemView.findViewById(R.id.item_comment_general_time_text_view)
        timeTextView.applyScaledFont(R.style.chat_item_time_sp21)
        sendingLayout = itemView.findViewById(R.id.item_comment_sending_layout)
        sendingImageView = itemView.findViewById(R.id.item_comment_sending_image_view)
        errorImageView = itemView.findViewById(R.id.item_comment_error_image_view)
        sendingTextView = itemView.findViewById(R.id.item_comment_sending_text_view)
        sendingTextView.applyScaledFont(R.style.chat_item_time_sp21)
        emojiImageView1 = itemView.findViewById(R.id.item_comment_general_emodji_image_view1)
        emojiImageView2 = itemView.findViewById(R.id.item_comment_general_emodji_image_view2)
        emojiImageView3 = itemView.findViewById(R.id.item_comment_general_emodji_image_view3)

        likeNumberTextView = itemView.findViewById(R.id.item_comment_general_like_number_text_view)
        likeNumberTextView.applyScaledFont(R.style.chat_item_time_sp21)

        emotionButton = itemView.findViewById(R.id.item_comment_emotion_button)

        // The sign-in check runs before clickEnabled is read, so a signed-out user still sees the
        // toast on a disabled row.
        emotionButton.setOnClickListener { view ->
            val token = AuthTokenStore.getToken()

            // Signed-out users can react only when anonymous reactions are allowed. Otherwise an
            // empty token shows a toast and stops here.
            if (!FeedRepository.isChatAnonymousReactAllowed()) {
                if (token.isEmpty()) {
                    Toast.makeText(
                        emotionButton.context,
                        R.string.chat_please_authorize_text,
                        Toast.LENGTH_SHORT
                    ).show()

                    return@setOnClickListener
                }
            }

            if (!clickEnabled) return@setOnClickListener

            // getLocationOnScreen fills the array as [x, y]. Only the y value goes into the event,
            // as posY.
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val posY = location[1]

            val comment = comment as Comment
            CommentReactionsPanelShow(true, discussionId, articleId, comment, posY).post()
        }

        imageLoadingListener = object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String, view: View) {
            }

            override fun onLoadingFailed(
                imageUri: String,
                view: View,
                failReason: FailReason
            ) {
            }

            override fun onLoadingComplete(
                imageUri: String,
                view: View,
                loadedImage: Bitmap
            ) {
            }

            override fun onLoadingCancelled(imageUri: String, view: View) {
            }
        }
    }

    /**
     * Applies the theme drawables and colors again on every bind. Because bind calls this before
     * bindReactions, it also removes a highlight background left by highlightBody and resets any
     * reaction tint on likeNumberTextView from an earlier comment.
     */
    fun setupScheme() {
        val comment = comment as Comment
        complainLayout.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.comment_complain_bg_w_theme)
        parentLayout.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.comment_parent_bg_w_theme)
        parentVertView.background =
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.comment_parent_vert_view_bg_w_theme
            )
        parentUserNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.label_primary
            )
        )
        parentBodyTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.label_secondary
            )
        )
        bodyLayout.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.comment_bg_w_theme)
        generalBodyTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.label_primary
            )
        )
        val secondaryTextColor = ContextCompat.getColor(itemView.context, R.color.label_secondary)
        timeTextView.setTextColor(secondaryTextColor)
        // Only the send-error state colors the status text with the tint color. Every other state
        // uses the secondary label color.
        if (comment.state == CommentState.SEND_ERROR) {
            sendingTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.tint_primary
                )
            )
        } else {
            sendingTextView.setTextColor(secondaryTextColor)
        }
        likeNumberTextView.setTextColor(secondaryTextColor)
    }

    /**
     * Shows the comment's send status, or its time and emotion button, followed by up to three
     * reaction emoji and the total reaction count.
     */
    fun bindReactions(comment: Comment) {
        // bindTime runs first. It writes the time text and restarts the one-minute refresh for
        // this comment.
        bindTime(comment)
        // These are the defaults for a sent comment: emotion button and time visible, sending row
        // hidden. The branches below override them for other states.
        emotionButton.visibility = View.VISIBLE
        timeTextView.visibility = View.VISIBLE
        sendingLayout.visibility = View.GONE

        // While a comment is sending, the time and emotion button are replaced by the sending row
        // with its icon and title.
        if (comment.state == CommentState.SENDING) {
            emotionButton.visibility = View.GONE
            timeTextView.visibility = View.GONE
            sendingLayout.visibility = View.VISIBLE
            sendingImageView.visibility = View.VISIBLE
            sendingImageView.setImageResource(R.drawable.ic_chat_comment_sending)
            sendingTextView.setText(R.string.article_chat_sending_title)
        } else if (comment.state == CommentState.SEND_MODERATION || comment.state == CommentState.COMMENT_COMPLAIN ||
            comment.state == CommentState.COMMENT_BLOCK || comment.state == CommentState.COMMENT_BLOCK_USER
        ) {
            // Moderation, complaint and both block states hide the emotion button, the time and
            // the sending row.
            emotionButton.visibility = View.GONE
            timeTextView.visibility = View.GONE
            sendingLayout.visibility = View.GONE
            emotionButton.visibility = View.GONE
            sendingImageView.visibility = View.VISIBLE
            sendingImageView.setImageResource(R.drawable.ic_chat_comment_moderation)
            sendingTextView.setText(R.string.chat_moderation)
        } else if (comment.state == CommentState.SEND_ERROR) {
            emotionButton.visibility = View.GONE
            timeTextView.visibility = View.GONE
            sendingLayout.visibility = View.VISIBLE
            sendingImageView.visibility = View.GONE
            sendingTextView.setText(R.string.article_chat_error_title)
        }
        // Clears all emoji slots and the count first, so a recycled row never keeps reactions from
        // the comment it showed before.
        emojiImageView1.visibility = View.GONE
        emojiImageView1.setImageResource(0)
        emojiImageView2.visibility = View.GONE
        emojiImageView2.setImageResource(0)
        emojiImageView3.visibility = View.GONE
        emojiImageView3.setImageResource(0)
        likeNumberTextView.text = ""

        val reactionsItem = comment.reactions

        if (reactionsItem != null) {
            // Returns -1 when either unit is null or when u1 has the larger number, and 0
            // otherwise. The list is sorted with it before slots are filled.
            val s = Comparator { u1: ReactionUnit?, u2: ReactionUnit? ->
                if (u1 == null || u2 == null) return@Comparator -1
                val n1 = u1.number
                val n2 = u2.number
                if (n1 <= n2) 0 else -1
            }

            try {
                val reactionUnits = reactionsItem.reactionUnits

                // The list is sorted before counting, so the first one to three entries are the
                // ones shown.
                Collections.sort(reactionUnits, s)

                if (reactionUnits != null) {
                    var sum = 0
                    var reactionsCount = 0

                    // Adds component2() of each unit to the total and counts units with a positive
                    // value. Example: values 3, 0 and 2 give sum 5 and reactionsCount 2, so two
                    // emoji are shown and the text reads "5".
                    for (reactionUnit in reactionUnits) {
                        val number = reactionUnit.component2()
                        sum += number
                        if (number > 0) ++reactionsCount
                    }

                    when {
                        // Only the first unit uses the big emoji image, and its type sets the
                        // count color. Slots two and three use the small images.
                        reactionsCount == 1 -> {
                            val r1 = reactionUnits[0]
                            tintReactionCount(r1)
                            emojiImageView1.visibility = View.VISIBLE
                            emojiImageView1.setImageResource(emojiResource(r1.type, true))
                        }

                        reactionsCount == 2 -> {
                            val r1 = reactionUnits[0]
                            val r2 = reactionUnits[1]
                            tintReactionCount(r1)
                            emojiImageView1.visibility = View.VISIBLE
                            emojiImageView1.setImageResource(emojiResource(r1.type, true))
                            emojiImageView2.visibility = View.VISIBLE
                            emojiImageView2.setImageResource(emojiResource(r2.type, false))
                        }

                        reactionsCount > 2 -> {
                            val r1 = reactionUnits[0]
                            val r2 = reactionUnits[1]
                            val r3 = reactionUnits[2]
                            tintReactionCount(r1)
                            emojiImageView1.visibility = View.VISIBLE
                            emojiImageView1.setImageResource(emojiResource(r1.type, true))
                            emojiImageView2.visibility = View.VISIBLE
                            emojiImageView2.setImageResource(emojiResource(r2.type, false))
                            emojiImageView3.visibility = View.VISIBLE
                            emojiImageView3.setImageResource(emojiResource(r3.type, false))
                        }
                    }

                    // A total of zero leaves the count text empty, as cleared above.
                    if (sum > 0) {
                        likeNumberTextView.text = sum.toString()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Picks a placeholder drawable for the avatar by resource name. A name stored earlier for the
     * user's id wins, and a random rectangle_N is chosen otherwise. A new choice is saved so the
     * user gets the same placeholder next time.
     */
    fun bindAvatar(comment: Comment) {
        val user = comment.user
        var avatar: String? = null
        // chatUserAvatar returns a drawable name stored under the user id, not an image URL.
        if (user != null && user.id!!.isNotEmpty()) {
            avatar = chatUserAvatar(user.id)
        }

        val accountId: String? = userAccountId()

        // The current user's own comments get no placeholder avatar
        if (accountId != null && user != null && user.id != null && accountId == user.id) {
            return
        }

        // The random number is only used when nothing is stored for the user. For example, 7 gives
        // "rectangle_7".
        val randomAvatarNumber = RandomUtils.nextIntInRange(1, 21)
        val avatarName: String

        // In RTL locales the name is always rectangle_12, even when a stored name exists. If
        // nothing was stored, rectangle_12 is saved below.
        if (LocaleUtils.isRtl()) {
            avatarName = "rectangle_12"
        } else if (avatar.isNullOrEmpty()) {
            avatarName = String.format("rectangle_%d", randomAvatarNumber)
        } else {
            avatarName = avatar
        }

        // getIdentifier returns 0 when no drawable has that name.
        val imageResource: Int =
            avatarImageView.getContext().resources.getIdentifier(
                avatarName, "drawable", avatarImageView.getContext().getPackageName()
            )
        avatarImageView.setImageResource(imageResource)
        // The initials text built in bindUser is shown on top of the placeholder.
        initialsTextView.visibility = View.VISIBLE

        // Remember the chosen placeholder so the user keeps it
        if (avatar.isNullOrEmpty() && user != null && user.id!!.isNotEmpty()) {
            setChatUserAvatar(user.id, avatarName)
        }
    }

    /**
     * Shows the quoted parent comment above the body, or collapses that block. It also installs
     * the parent tap listener.
     */
    fun bindParent(comment: Comment) {

        val layoutParams_ph =
            parentLayout.layoutParams as RelativeLayout.LayoutParams
        // Both values are marginDp (10 dp) converted to pixels. They become the left, top and
        // right margins, with a bottom margin of 0.
        val mt = DeviceUtils.dpToPx(marginDp)
        val mbr = DeviceUtils.dpToPx(marginDp)
        layoutParams_ph.setMargins(mbr, mt, mbr, 0)
        parentLayout.layoutParams = layoutParams_ph
        parentLayout.requestLayout()

        val parent = comment.parent

        // When there is no parent or no parent body, the block is made invisible with height 0 so
        // it takes no space. Its texts are also cleared so a recycled row shows nothing stale.
        if (parent == null || parent.body == null) {
            parentLayout.visibility = View.INVISIBLE
            val layoutParams =
                parentLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = 0
            parentLayout.layoutParams = layoutParams
            parentUserNameTextView.setText("")
            parentBodyTextView.setText("")

            return
        }

        // The height is set back to WRAP_CONTENT because an earlier bind of this row may have set
        // it to 0.
        parentLayout.visibility = View.VISIBLE
        val layoutParams =
            parentLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        parentLayout.layoutParams = layoutParams

        // The listener is replaced on each bind and captures this bind's parent. A tap posts the
        // panel event and then a ParentCommentTapResult for that parent.
        parentLayout.setOnClickListener {
            val c = this@CommentViewHolder.comment as Comment
            CommentReactionsPanelShow(false, discussionId, articleId, c, 0).post()

            ParentCommentTapResult(parent).post()
        }

        // Name and body text are written only when the parent has a user. Otherwise the views keep
        // whatever text they held before.
        val user = parent.user
        if (user != null) {
            var s = user.nickname

            if (s != null) parentUserNameTextView.text = s

            s = parent.body

            // A blocked parent shows a fixed message in place of its body, with separate texts for
            // a blocked comment and a blocked user.
            if (parent.state == CommentState.COMMENT_BLOCK) {
                s = ReaderApp.getInstance2().resources.getString(R.string.comments_block_content_text)
            } else if (parent.state == CommentState.COMMENT_BLOCK_USER) {
                s = ReaderApp.getInstance2().resources.getString(R.string.comments_block_user_text)
            }

            if (s != null) parentBodyTextView.text = s
        }
    }

    /**
     * bindUser hides this layout on every bind, so call this after bind.
     */
    fun showNewMessages() {
        newMessagesLayout.visibility = View.VISIBLE
    }

    /**
     * Switches the body to the selected background and switches back to the normal one 500 ms
     * later. The normal background is the same drawable setupScheme applies.
     */
    fun highlightBody() {
        bodyLayout.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.comment_sel_bg_w_theme)
        val handler = Handler()
        val r = Runnable {
            bodyLayout.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.comment_bg_w_theme)
        }
        handler.postDelayed(r, 500)
    }

    /**
     * Fills the header with the user's name, initials and avatar. Own comments get a header of
     * height 0.
     */
    fun bindUser(comment: Comment) {
        // Resets the new-messages banner and the initials so a recycled row starts clean.
        newMessagesLayout.visibility = View.GONE

        initialsTextView.visibility = View.GONE
        initialsTextView.text = ""

        if (comment.user != null) {
            val userId = userAccountId()
            val layoutParams =
                topGroupLayout.layoutParams as RelativeLayout.LayoutParams
            // The header is collapsed to height 0 when the comment's user id equals the current
            // account id, and wraps its content for everyone else.
            layoutParams.height =
                if (comment.user!!.id == userId) 0 else RelativeLayout.LayoutParams.WRAP_CONTENT
            topGroupLayout.layoutParams = layoutParams

            val nameSplit: Array<String>
            val sb = StringBuilder(10)

            // Initials take the first character of each space-separated word. Example: "Anna Maria
            // Lopez" gives "AML". Empty pieces from repeated spaces add nothing.
            val s = comment.user?.nickname
            if (s != null) {
                userNameTextView.text = s
                nameSplit = s.split(" ").toTypedArray()
                var s_: String
                for (string in nameSplit) {
                    s_ = string
                    if (s_.length > 1) s_ = s_.substring(0, 1)
                    sb.append(s_)
                }
            }

            // The remote avatar is loaded only when the user has a non-empty avatar URL and the
            // isLoadingImage setting is true. Otherwise bindAvatar sets a drawable placeholder.
            val isLoadingImage: Boolean = isLoadingImage()

            val avatar: String? = comment.user!!.avatar

            // Initials are uppercased with the default locale and cut to two characters, so "AML"
            // becomes "AM" and "b" becomes "B".
            var initials: String = sb.toString().uppercase(Locale.getDefault())
            if (initials.length > 2) initials = initials.substring(0, 2)
            initialsTextView.text = initials
            if (!TextUtils.isEmpty(avatar) && isLoadingImage) {
                val imageLoader = ImageLoader.getInstance()
                imageLoader.displayImage(
                    comment.user!!.avatar, avatarImageView,
                    ImageLoaderHelper.getInstance().configNewItemListArticleImage, imageLoadingListener
                )
            } else {
                bindAvatar(comment)
            }
        } else {
            // A comment with no user gets an empty name and a placeholder avatar.
            userNameTextView.text = ""
            bindAvatar(comment)
        }

        // In RTL locales the name is right-aligned through gravity.
        if (LocaleUtils.isRtl()) {
            userNameTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            userNameTextView.setGravity(Gravity.RIGHT);
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    /**
     * Sets the body text, then sizes and places the body bubble and the emotion button: right for
     * own comments, left for everyone else.
     */
    fun bindBody(comment: Comment) {
        var s = comment.body

        // getDimension returns pixels as a float, and each value is cut to an int.
        var rectT = itemView.resources.getDimension(R.dimen.comment_small_vert_margin)
        val vert_margin = rectT.toInt()

        rectT = itemView.resources.getDimension(R.dimen.comment_horz_margin)
        val horz_margin = rectT.toInt()

        rectT = itemView.resources.getDimension(R.dimen.comment_own_horz_margin)
        val horz_margin_own = rectT.toInt()

        rectT = itemView.resources.getDimension(R.dimen.comment_body_right_margin)
        val body_right_margin = rectT.toInt()

        // Blocked comments show a fixed message in place of their body.
        if (comment.state == CommentState.COMMENT_BLOCK) {
            s = ReaderApp.getInstance2().resources.getString(R.string.comments_block_content_text)
        } else if (comment.state == CommentState.COMMENT_BLOCK_USER) {
            s = ReaderApp.getInstance2().resources.getString(R.string.comments_block_user_text)
        }

        val userId = userAccountId()
        val user = comment.user
        generalBodyTextView.text = s
        // The text must be non-null from here on. Both block states always supply a string.
        val body: String = s!!
        var bodyLength = body.length

        // The bubble is sized to the longer of the body and the quoted parent text
        val parent = comment.parent
        if (parent != null && parent.body != null) {
            var parentBody = parent.body.toString()

            if (parent.state == CommentState.COMMENT_BLOCK) {
                parentBody =
                    ReaderApp.getInstance2().resources.getString(R.string.comments_block_content_text)
            } else if (parent.state == CommentState.COMMENT_BLOCK_USER) {
                parentBody =
                    ReaderApp.getInstance2().resources.getString(R.string.comments_block_user_text)
            }

            if (parentBody.length > bodyLength) {
                bodyLength = parentBody.length
                s = parentBody
            }
        }

        val rect = Rect()
        // Measures the longer text in the body text view's paint. rect.right is then close to that
        // text's width in pixels on a single line.
        generalBodyTextView.paint.getTextBounds(s, 0, bodyLength, rect)
        val layoutParams =
            bodyLayout.layoutParams as RelativeLayout.LayoutParams
        val maxWidth: Int
        // On tablets the bubble may reach the screen width minus the right body margin. On phones
        // it may take half the screen, for example 540 px on a 1080 px screen.
        if (DeviceUtils.isTablet()) {
            maxWidth = DeviceUtils.getScreenWidth() - body_right_margin
        } else {
            maxWidth = DeviceUtils.getScreenWidth() / 2
        }
        // Shorter text gets its width plus two horizontal margins, with a floor at the minimum
        // width. Example: text width 300 and margin 16 give 332, unless the minimum is larger.
        // Text at or past the cap gets exactly the maximum width.
        if (rect.right < maxWidth) {
            rectT = itemView.resources.getDimension(R.dimen.comment_body_min_width)
            val minWidth = rectT.toInt()
            layoutParams.width = rect.right + horz_margin * 2
            if (layoutParams.width < minWidth) layoutParams.width = minWidth
        } else {
            layoutParams.width = maxWidth
        }

        // The error icon is hidden by default and shown only for an own comment that failed to
        // send.
        errorImageView.visibility = View.GONE

        // Both alignment rules are removed first, so a recycled row that switched sides never ends
        // up holding both.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)

        // Comments whose user id matches the current account id sit on the right. Everyone else's
        // comments sit on the left. A comment with a null user sits on the left.
        if (user != null && user.id == userId) {
            if (comment.state == CommentState.SEND_ERROR) {
                // On send error the right margin is five times the normal one, which leaves room
                // for the error icon. Example: a margin of 8 px gives 40 px.
                layoutParams.setMargins(horz_margin_own, 0, horz_margin_own * 5, vert_margin)
                errorImageView.visibility = View.VISIBLE
            } else {
                layoutParams.setMargins(horz_margin_own, 0, horz_margin_own, vert_margin)
            }

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else {
            layoutParams.setMargins(horz_margin, 0, body_right_margin, vert_margin)

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }

        bodyLayout.layoutParams = layoutParams

        // The emotion button sits on the side opposite the bubble: left for own comments, right
        // for others. Its top padding comes from a separate dimension for each case.
        val layoutParams_emb =
            emotionButton.layoutParams as RelativeLayout.LayoutParams
        layoutParams_emb.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams_emb.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)

        val top_padding: Int
        if (user != null && user.id == userId) {
            rectT = itemView.resources.getDimension(R.dimen.comment_own_emotions_button_padding)
            top_padding = rectT.toInt()
            layoutParams_emb.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            emotionButton.setPadding(0, top_padding, 0, 0)
        } else {
            rectT = itemView.resources.getDimension(R.dimen.comment_emotions_button_padding)
            top_padding = rectT.toInt()
            layoutParams_emb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            emotionButton.setPadding(0, top_padding, 0, 0)
        }

        emotionButton.layoutParams = layoutParams_emb

        // The complaint layout is hidden on every bind.
        complainLayout.visibility = View.GONE

        // In RTL locales the body and parent texts are right-aligned through gravity.
        if (LocaleUtils.isRtl()) {
            generalBodyTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            generalBodyTextView.setGravity(Gravity.RIGHT);
            parentBodyTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            parentBodyTextView.setGravity(Gravity.RIGHT);
        }
    }

    fun setShowBottomSheet(showBottomSheet: Boolean) {
        this.showBottomSheet = showBottomSheet
    }

    /**
     * Colors the reaction count to match the emoji of the given reaction type code. An unlisted
     * type leaves the secondary color that setupScheme set.
     */
    fun tintReactionCount(reactionUnit: ReactionUnit) {
        when (reactionUnit.type) {
            5 -> likeNumberTextView.setTextColor(
                ContextCompat.getColor(
                    likeNumberTextView.context,
                    R.color.emoji_like
                )
            )
            10 -> likeNumberTextView.setTextColor(
                ContextCompat.getColor(
                    likeNumberTextView.context,
                    R.color.emoji_haha
                )
            )
            20 -> likeNumberTextView.setTextColor(
                ContextCompat.getColor(
                    likeNumberTextView.context,
                    R.color.emoji_wow
                )
            )
            30 -> likeNumberTextView.setTextColor(
                ContextCompat.getColor(
                    likeNumberTextView.context,
                    R.color.emoji_sad
                )
            )
            40 -> likeNumberTextView.setTextColor(
                ContextCompat.getColor(
                    likeNumberTextView.context,
                    R.color.emoji_angry
                )
            )
            50 -> likeNumberTextView.setTextColor(
                ContextCompat.getColor(
                    likeNumberTextView.context,
                    R.color.emoji_dislike
                )
            )
        }
    }

    /**
     * Shows "now" or a formatted date for the comment, then schedules itself again in 60 seconds,
     * so the text stays current while the row shows this comment.
     */
    fun bindTime(pComment: Comment) {
        // Stop once the holder shows another comment
        if (comment is Comment) {
            if ((comment as Comment).component1() != pComment.id) {
                return
            }
        }
        // publishedAt is read as seconds since the epoch, to match curTime below. Going through
        // Double drops any fractional part.
        val time = pComment.publishedAt?.toDouble()!!.toLong()

        val curTime: Long = System.currentTimeMillis() / 1000
        // Example: a comment published 30 s ago shows the "now" text. One published 120 s ago is
        // formatted by getNewsItemDateTime.
        if (curTime - time < 60) {
            timeTextView.text =
                ReaderApp.getInstance2().resources.getString(R.string.chat_comment_time_now)
        } else {
            timeTextView.text = DateTimeHelperKt.getNewsItemDateTime(time)
        }
        // Refresh the relative time every minute
        timeRunnable?.let { timeHandler.removeCallbacks(it) }
        // The repeating call goes through the same check at the top, so the chain stops on its own
        // once the row is bound to a different comment.
        val r = Runnable {
            bindTime(pComment)
        }
        timeRunnable = r
        timeHandler.postDelayed(r, 60000)
    }

    /**
     * Skips all work when the same comment is bound again, unless the inherited forceRebind flag
     * is set. The pos argument is not read.
     */
    fun bind(pComment: Comment, pos: Int) {
        if (pComment == comment && !forceRebind) {
            return
        }

        comment = pComment
        // setupScheme must run before bindReactions, because it resets the count color that
        // tintReactionCount may then change.
        setupScheme()
        bindUser(pComment)
        bindParent(pComment)
        bindBody(pComment)
        bindReactions(pComment)
        // The flag is cleared only after a full rebind, so one forced rebind refreshes the row
        // exactly once.
        forceRebind = false
    }

    /**
     * Maps a reaction type code to its emoji drawable: the "chat_on" image when big is true, the
     * plain one otherwise. An unlisted type returns 0, so the slot's image is cleared.
     */
    fun emojiResource(type: Int, big: Boolean): Int {
        var res = 0
        when (type) {
            5 -> if (big) {
                res = R.drawable.ic_like_emoji_chat_on
            } else {
                res = R.drawable.ic_like_emoji
            }
            10 -> if (big) {
                res = R.drawable.ic_haha_emoji_chat_on
            } else {
                res = R.drawable.ic_haha_emoji
            }
            20 -> if (big) {
                res = R.drawable.ic_wow_emoji_chat_on
            } else {
                res = R.drawable.ic_wow_emoji
            }
            30 -> if (big) {
                res = R.drawable.ic_sad_emoji_chat_on
            } else {
                res = R.drawable.ic_sad_emoji
            }
            40 -> if (big) {
                res = R.drawable.ic_angry_emoji_chat_on
            } else {
                res = R.drawable.ic_angry_emoji
            }
            50 -> if (big) {
                res = R.drawable.ic_dislike_emoji_chat_on
            } else {
                res = R.drawable.ic_dislike_emoji
            }
        }
        return res
    }


    /**
     * Stores the ids that every posted event carries. Call this before the row can be tapped.
     */
    fun setIds(articleId: String?, discussionId: String?) {
        this.articleId = articleId
        this.discussionId = discussionId
    }

    /**
     * Does not affect the parent tap or the panel event that a body tap posts.
     */
    fun setClickEnabled(clickEnabled: Boolean) {
        this.clickEnabled = clickEnabled
    }
}
