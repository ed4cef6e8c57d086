/*
 * Hosts the live comment thread for one article. onCreate reads the article id, issuer, optional
 * title and optional comment id, binds the views, sets up the notification bell and opens a
 * WebSocket; onResume then adds a CommentsListFragment to the container. Socket frames are passed
 * to CommentCache and sent on as EventBus events, and EventBus events from other screens drive the
 * single-comment overlay, the ban warning, sign-in and the article bottom sheet. mArticleId must
 * be set before setupNotificationButton and startSocket run, because both read it. onDestroy
 * closes the socket, stops the time refresh and unregisters from EventBus.
 */
package ru.belrolia.reader5.activity

import androidx.core.content.ContextCompat
import africa.sputniknews.R

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.AuthTokenStore
import com.ArticleHelper
import com.ChatRoomsNotificationStateDeserializer
import com.CommentCache
import com.CommentsListFragment
import com.DeviceUtils
import com.ErrorLogger
import de.greenrobot.event.EventBus
import com.EventPostingClickListener
import com.FeedRepository
import com.RandomUtils
import ru.belrolia.reader5.util.DateTimeHelperKt
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.nostra13.universalimageloader.core.ImageLoader

import java.util.Collections

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.comment.ChatRoomNotificationsState
import ru.belrolia.reader4.data.comment.ChatRoomsNotificationStateResponse
import ru.belrolia.reader4.data.comment.Comment
import ru.belrolia.reader4.data.reaction.ReactionUnit
import ru.belrolia.reader4.event.CallbackEvent
import ru.belrolia.reader4.event.ChatChangeNotificationStateResult
import ru.belrolia.reader4.event.comments.CloseComments
import ru.belrolia.reader4.event.comments.CommentNeedLoginEvent
import ru.belrolia.reader.activity.SettingsActivity
import ru.belrolia.reader4.event.comments.IncomingChatCommentResult
import ru.belrolia.reader4.event.comments.IncomingChatUserNotificationResult
import ru.belrolia.reader4.event.comments.ReplyCommentResult
import ru.belrolia.reader4.event.comments.SingleCommentErrorViewOpenedEvent
import ru.belrolia.reader4.event.comments.SingleCommentViewOpenedEvent
import ru.belrolia.reader4.event.comments.WarningBanViewClosedEvent
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult
import ru.belrolia.reader4.ui.view.WarningBanView
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.asynctask.ChatChangeNotificationStateTask
import ru.belrolia.reader5.ui.view.ReaderImageView
import ru.belrolia.riadata.settings.di.modules.getChatNotificationStates
import ru.belrolia.riadata.settings.di.modules.userAccountId

class CommentsActivityBest: NavigationBaseActivity() {
    /**
     * Margin in dp, not pixels; setupBodyLayout converts it with DeviceUtils.dpToPx and applies it
     * to the left, top and right of the parent-comment block.
     */
    private val mHorzMargin = 10
    private var mToolbar: Toolbar? = null
    private var mAppBarLayout: AppBarLayout? = null
    private var mContainer: View? = null

    /** Warning section */
    private var mWarningView: WarningBanView? = null
    /** Single comment layout **/
    private var mSingleCommentLayout: RelativeLayout? = null
    private var mSingleCommentInnerLayout: RelativeLayout? = null
    private var mSingleCommentScrollView: ScrollView? = null
    private var mSingleCommentErrorLayout: RelativeLayout? = null
    private var mSingleCommentAvatar: ImageView? = null
    private var mSingleCommentInitials: TextView? = null
    private var mSingleCommentUserName: TextView? = null
    private var mSingleCommentBodyLayout: RelativeLayout? = null
    private var mSingleCommentBody: TextView? = null
    private var mSingleCommentParentLayout: RelativeLayout? = null
    private var mSingleCommentParentUserName: TextView? = null
    private var mSingleCommentParentBody: TextView? = null
    private var mSingleCommentTime: TextView? = null
    private var mSingleCommentEmodjiLogo1: ImageView? = null
    private var mSingleCommentEmodjiLogo2: ImageView? = null
    private var mSingleCommentEmodjiLogo3: ImageView? = null
    private var mSingleCommentLikeNumber: TextView? = null

    private var mSingleCommentReplyView: TextView? = null
    private var mSingleCommentCloseView: TextView? = null
    private var mSingleCommentErrorCloseView: TextView? = null


    private var mTheme = 0
    private var mArticleId: String? = null
    private var mIssuer: String? = null
    private var mArticleTitle: String? = null
    /**
     * Set only by openArticle. It tells the CallbackEvent handler whether to open the bottom sheet
     * once the article arrives, so the title lookup started in onCreate never opens one.
     */
    private var mShowBottomSheet: Boolean = false
    /**
     * Passed to CommentsListFragment as "CommentId" when the list is added.
     */
    private var mSelectedCommentId: String? = null

    /**
     * Comment currently shown in the overlay; the reply button posts it as a ReplyCommentResult.
     */
    private var mSingleComment: Comment? = null

    /**
     * lateinit, assigned only in setupNotificationButton, so changeChatNotificationsState and
     * onEvent(ChatChangeNotificationStateResult) must not run before onCreate has called it.
     */
    private lateinit var notificationOnButton: ReaderImageView
    private lateinit var notificationOffButton: ReaderImageView
    private lateinit var notificationOnAnimation: AnimationDrawable
    private lateinit var notificationOffAnimation: AnimationDrawable
    /**
     * Per-room states loaded from stored JSON in setupNotificationButton. onEvent updates the
     * entry for this article after a successful change, so the next toggle derives its request
     * from the new state.
     */
    private val notificationStates: MutableList<ChatRoomNotificationsState> = ArrayList()

    /**
     * Boolean extra read in onActivityResult; when true, the socket user and the list's input row
     * are refreshed.
     */
    private val REQUEST_RESULT_CODE = "result_code"

    private var socketClient: OkHttpClient? = null

    /**
     * Stays null when startSocket gets no URL; closeSocket checks for that before sending.
     */
    private var socket: WebSocket? = null

    /**
     * Holds the one-minute refresh callbacks posted by displayCommentTime; onDestroy removes them
     * all.
     */
    private val mCommentTimeHandler = Handler()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Toggles chat notifications for this article. Both bell buttons call it, and the visible
     * button's animation plays until onEvent(ChatChangeNotificationStateResult) stops it. Without
     * a stored token nothing happens.
     */
    private fun changeChatNotificationsState() {
        val userToken = AuthTokenStore.getToken()
        //Only for a logged in user
        if (userToken.isNotEmpty()){

                if (notificationOnButton.visibility == View.VISIBLE) {
                    notificationOnAnimation.start()
                } else {
                    notificationOffAnimation.start()
                }
                // The request is the opposite of the current state: "0" while the on button is
                // visible, otherwise "1". A room entry for this article overrides the buttons, so
                // an entry with isActive false gives "1" even while the on button shows.
                var agreement = if (notificationOnButton.visibility == View.VISIBLE) "0" else "1"
                //Check is chat agreement
                if (notificationStates.isNotEmpty()) {
                    for (state in notificationStates) {
                        if (state.id == mArticleId) {
                            agreement = if (state.isActive) "0" else "1"
                            break
                        }
                    }
                }
                // mArticleId!! relies on onCreate having set the id, which it does before the
                // buttons are wired.
                ChatChangeNotificationStateTask(
                    userToken,
                    mArticleId!!,
                    agreement
                ).executeOnThreadCustomExecutor("")

        }
    }

    /**
     * Sends a leave message for this article, then closes with 1000, the WebSocket normal-closure
     * code. Without a socket it returns at once.
     */
    private fun closeSocket() {
        if (this.socket == null) return
        val request = String.format(
            "[{\"type\":\"chat_user_left\",\"message\":{\"obj_id\":%s,\"lang\":\"rus\",\"project\":\"news.example\"}}]",
            mArticleId
        )
        val socket = this.socket
        socket!!.send(request)
        socket.close(1000, null)
    }

    /**
     * Writes either the "now" string or a formatted date. publishedAt is read as epoch seconds and
     * compared with the current time in seconds. Published at 1,000 with now at 1,045 gives 45,
     * which is under 60, so "now" shows; at 1,120 it gives 120 and the formatted date. A null
     * publishedAt makes createdTime!! throw.
     */
    private fun displayCommentTime(comment: Comment) {
        val createdTime = comment.publishedAt?.toLong()
        val diffTime: Long = (System.currentTimeMillis() / 1000) - createdTime!!
        if(diffTime < 60){
            mSingleCommentTime!!.text = ReaderApp.getInstance().getResources().getString(R.string.chat_comment_time_now)
        }else{
            mSingleCommentTime!!.text = DateTimeHelperKt.getNewsItemDateTime(createdTime)
        }
        // This reschedules itself every 60 s. Each opened comment replaces the previous chain, and
        // the chain continues after the view is hidden.
        mCommentTimeHandler.removeCallbacksAndMessages(null)
        mCommentTimeHandler.postDelayed({
            displayCommentTime(comment)
        }, 60000L)
    }

    /**
     * Looks the fragment up by its class-name tag, the same tag showListFragments adds it under.
     */
    private fun isPresentCommentsListFragments(): Boolean {
        return supportFragmentManager.findFragmentByTag(CommentsListFragment::class.java.name) != null
    }

    /**
     * Sends the signed-in account id with this article to the chat server; an empty account id
     * sends nothing. It is called after the chat join in the listener and again after sign-in in
     * onActivityResult, and socket!! needs startSocket to have opened a socket.
     */
    private fun loginSocketUser() {
        val userId = userAccountId()
        if (userId.isNotEmpty()) {
            val join = String.format(
                "[{\"type\":\"user_join\",\"message\":{\"user_id\":\"%s\",\"obj_id\":\"%s\",\"lang\":\"rus\",\"project\":\"news.example\"}}]",
                userId,
                mArticleId
            )
            val socket = this.socket
            socket!!.send(join)
        }
    }

    /**
     * Requests the article again, this time with mShowBottomSheet set, so the matching
     * CallbackEvent opens the bottom sheet with the article URL.
     */
    private fun openArticle() {
        mShowBottomSheet = true
        // Mixes the article id's hash with the clock so that only the answer to this request
        // passes the eventId check in onEventMainThread(CallbackEvent).
        mCallbackId = (if (mArticleId != null) mArticleId!!.hashCode() else 0) + System.currentTimeMillis()
        ArticleHelper.getInstance().submitWithCallback(mArticleId!!, FeedRepository.getIssuer(), "", false, CallbackEvent(mCallbackId))
    }

    /**
     * Fills the comment body and, when the comment replies to another comment that has a body, the
     * quoted parent block.
     */
    private fun setupBodyLayout(comment: Comment) {
        //setup general comment
        mSingleCommentBody!!.text = comment.body
        //set sizes relative to comment view
        var lp = mSingleCommentParentLayout!!.layoutParams as RelativeLayout.LayoutParams
        val pxm = DeviceUtils.dpToPx(mHorzMargin)
        lp.setMargins(pxm, pxm, pxm, 0)
        mSingleCommentParentLayout!!.layoutParams = lp
        mSingleCommentParentLayout!!.requestLayout()
        comment.apply {
            // The parent block shows only when both parent and parent.body are present. Otherwise
            // it is made invisible with height 0 so it takes no space, and its texts are cleared,
            // because the same views are reused for every opened comment.
            if (this.parent != null && this.parent.body != null) {
                mSingleCommentParentLayout!!.visibility = View.VISIBLE
                var lp = mSingleCommentParentLayout!!.layoutParams as RelativeLayout.LayoutParams
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mSingleCommentParentLayout!!.layoutParams = lp

                this.parent.apply {
                    if (this.user != null){
                        this.user.apply {
                            if (this.nickname != null){
                                mSingleCommentParentUserName!!.text = this.nickname
                            }
                        }
                        if (this.body != null) {
                            mSingleCommentParentBody!!.text = this.body
                        }
                    }
                }
            } else {
                mSingleCommentParentLayout!!.visibility = View.INVISIBLE
                var lp = mSingleCommentParentLayout!!.layoutParams as RelativeLayout.LayoutParams
                lp.height = 0
                mSingleCommentParentLayout!!.layoutParams = lp
                mSingleCommentParentUserName!!.text = ""
                mSingleCommentParentBody!!.text = ""
            }
        }
    }

    /**
     * Fills the time, up to three reaction icons and the total reaction count. Every icon and the
     * count are reset first, because the overlay keeps the previous comment's values.
     */
    private fun setupBottomLayout(comment: Comment) {
        displayCommentTime(comment)
        mSingleCommentTime!!.visibility = View.VISIBLE
        mSingleCommentEmodjiLogo1!!.visibility = View.INVISIBLE
        mSingleCommentEmodjiLogo1!!.setImageResource(0)
        mSingleCommentEmodjiLogo2!!.visibility = View.INVISIBLE
        mSingleCommentEmodjiLogo2!!.setImageResource(0)
        mSingleCommentEmodjiLogo3!!.visibility = View.INVISIBLE
        mSingleCommentEmodjiLogo3!!.setImageResource(0)

        mSingleCommentLikeNumber!!.text = ""
        comment.apply {
            this.reactions?.apply {
                var sum = 0
                val units = this.reactionUnits
                Collections.sort(units, Comparator<ReactionUnit> { left,right ->
                    if(left != null && right != null){
                        if (left.number <= right.number) 0 else -1
                    } else {
                        -1
                    }
                })
                // sum adds all counts and reactionCount counts only the units above zero: counts
                // 3, 0 and 2 give sum 5 and reactionCount 2.
                var reactionCount = 0
                units?.forEach {
                    val n = it.component2()
                    sum += n
                    if(n > 0){
                        reactionCount++
                    }
                }
                // reactionCount sets how many icons show. Icons are taken from the front of the
                // sorted list and placed in reverse: with two, logo1 gets index 1 and logo2 index
                // 0; with three or more, logo1 gets index 2 and logo3 index 0. A unit with a null
                // type makes the !! on its logo throw.
                when(reactionCount){
                    0 ->{
                        //do nothing
                    }
                    1 ->{
                        val unit = units?.get(0)
                        val unitLogo1 = unit?.type?.let { reactionImage(it) }
                        mSingleCommentEmodjiLogo1!!.visibility = View.VISIBLE
                        mSingleCommentEmodjiLogo1!!.setImageResource(unitLogo1!!)
                    }
                    2 ->{
                        val unit1 = units?.get(0)
                        val unitLogo1 = unit1?.type?.let { reactionImage(it) }
                        val unit2 = units?.get(1)
                        val unitLogo2 = unit2?.type?.let { reactionImage(it) }
                        mSingleCommentEmodjiLogo1!!.visibility = View.VISIBLE
                        mSingleCommentEmodjiLogo1!!.setImageResource(unitLogo2!!)
                        mSingleCommentEmodjiLogo2!!.visibility = View.VISIBLE
                        mSingleCommentEmodjiLogo2!!.setImageResource(unitLogo1!!)
                    }
                    else ->{
                        val unit1 = units?.get(0)
                        val unitLogo1 = unit1?.type?.let { reactionImage(it) }
                        val unit2 = units?.get(1)
                        val unitLogo2 = unit2?.type?.let { reactionImage(it) }
                        val unit3 = units?.get(2)
                        val unitLogo3 = unit3?.type?.let { reactionImage(it) }
                        mSingleCommentEmodjiLogo1!!.visibility = View.VISIBLE
                        mSingleCommentEmodjiLogo1!!.setImageResource(unitLogo3!!)
                        mSingleCommentEmodjiLogo2!!.visibility = View.VISIBLE
                        mSingleCommentEmodjiLogo2!!.setImageResource(unitLogo2!!)
                        mSingleCommentEmodjiLogo3!!.visibility = View.VISIBLE
                        mSingleCommentEmodjiLogo3!!.setImageResource(unitLogo1!!)
                    }
                }
                // With a sum of 0 the count stays empty instead of showing "0".
                if(sum > 0){
                    mSingleCommentLikeNumber!!.text = sum.toString()
                }
            }
        }
    }

    /**
     * Looks up a drawable named rectangle_N for the avatar background and shows the initials over
     * it; the comment parameter is not read. If no drawable has that name, getIdentifier returns 0
     * and setImageResource(0) leaves the avatar empty.
     */
    private fun setupDefaultAvatar(comment: Comment) {
        val colorNumber = RandomUtils.nextIntInRange(1, 21)
        val colorName = String.format("rectangle_%d", colorNumber)
        val resources: Resources = mSingleCommentAvatar!!.context.resources
        val id: Int = resources.getIdentifier(
                colorName,
                "drawable",
                mSingleCommentAvatar!!.context.packageName
        )
        mSingleCommentAvatar!!.setImageResource(id)
        mSingleCommentInitials!!.visibility = View.VISIBLE
    }

    /**
     * Binds the two bell buttons in the toolbar and decides which one shows; only one of the pair
     * is visible at a time. Each button's AnimationDrawable background is set to frame 0 so it
     * starts still.
     */
    private fun setupNotificationButton() {
        notificationOnButton = mToolbar!!.findViewById(R.id.toolbar_notification_on_button)
        notificationOffButton = mToolbar!!.findViewById(R.id.toolbar_notification_off_button)
        notificationOnButton.visibility = View.VISIBLE
        notificationOffButton.visibility = View.GONE
        notificationOnButton.setBackgroundResource(R.drawable.chat_notification_anim_on)
        notificationOnAnimation = notificationOnButton.background as AnimationDrawable
        notificationOnAnimation.selectDrawable(0)
        notificationOffButton.setBackgroundResource(R.drawable.chat_notification_anim_off)
        notificationOffAnimation = notificationOffButton.background as AnimationDrawable
        notificationOffAnimation.selectDrawable(0)
        // The states MainActivity keeps; none kept yet leaves the "on" defaults set above.
        val result = GsonBuilder()
                .registerTypeAdapter(
                        ChatRoomsNotificationStateResponse::class.java,
                        ChatRoomsNotificationStateDeserializer()
                )
                .create()
                .fromJson(getChatNotificationStates(), ChatRoomsNotificationStateResponse::class.java)
        // The global flag is applied first, then a room entry for this article overrides it; a
        // globally inactive setting with this room active shows the on button. notificationStates
        // is replaced only when the response lists rooms.
        if (result != null) {
            if (!result.isActive) {
                notificationOnButton.visibility = View.GONE
                notificationOffButton.visibility = View.VISIBLE
            }
            if (result.roomStates.isNotEmpty()) {
                notificationStates.clear()
                notificationStates.addAll(result.roomStates)
                for (state in notificationStates) {
                    if (state.id == mArticleId) {
                        if (state.isActive) {
                            notificationOnButton.visibility = View.VISIBLE
                            notificationOffButton.visibility = View.GONE
                        } else {
                            notificationOnButton.visibility = View.GONE
                            notificationOffButton.visibility = View.VISIBLE
                        }
                        break
                    }
                }
            }
        }
        notificationOnButton.setOnClickListener { changeChatNotificationsState() }
        notificationOffButton.setOnClickListener { changeChatNotificationsState() }
    }

    /**
     * Shows the author's nickname, initials and avatar. With no user it returns, leaving the
     * previous comment's values in place.
     */
    private fun setupTopLayout(comment: Comment) {
        comment.user.apply {
            this ?: return
            mSingleCommentUserName!!.text = this.nickname
            var first = StringBuilder(10)
            // Takes the first letter of each space-separated word, uppercases the result and keeps
            // at most two letters: "anna maria petrova" gives "amp", then "AMP", then "AM". A null
            // nickname makes the !! throw.
            this.nickname!!.split(" ".toRegex()).forEach {
                first.append(if( it.length > 1 ) it.substring(0, 1) else it)
            }
            var initials = first.toString()
            initials = initials.uppercase()
            if (initials.length > 2){
                initials = initials.substring(0, 2)
            }
            mSingleCommentInitials!!.text = initials
            // An empty or null avatar URL falls back to the coloured default; otherwise
            // ImageLoader loads the URL into the avatar view.
            if (TextUtils.isEmpty(this.avatar)) {
                setupDefaultAvatar(comment)
            } else {
                ImageLoader.getInstance().displayImage(
                        this.avatar,
                        mSingleCommentAvatar,
                        ImageLoaderHelper.getInstance().configNewItemListArticleImage,
                        null
                )
            }
        }
    }

    /**
     * Builds the arguments for showOneArticle. If the article id, the issuer or the URL is null,
     * the bundle is passed empty.
     */
    private fun showBottomSheet(url: String?) {
        val bundle = Bundle()
        if (mArticleId != null && mIssuer != null && url != null) {
            bundle.putInt("article_parent_source", 0)
            bundle.putString("ArticleId", mArticleId)
            bundle.putString("Url", url)
            bundle.putString("Issuer", FeedRepository.getIssuer())
        }
        showOneArticle(bundle)
    }

    /**
     * Adds the list under its class-name tag, passing the article id, the issuer and, when known,
     * the title and selected comment id. Outside the resumed state it does nothing, and the next
     * onResume tries again.
     */
    private fun showListFragments() {
        if (isResumedState()) {
            val ft = supportFragmentManager.beginTransaction()
            val fragment = CommentsListFragment()
            val extras = Bundle()
            extras.putString("ArticleId", mArticleId)
            extras.putString("Issuer", mIssuer)
            if (mArticleTitle != null) {
                extras.putString("Title", mArticleTitle)
            }
            if (mSelectedCommentId != null) {
                extras.putString("CommentId", mSelectedCommentId)
            }
            fragment.arguments = extras
            ft.replace(
                R.id.container_settings,
                fragment,
                CommentsListFragment::class.java.name
            )
            ft.setTransition(4099)
            ft.commit()
        }
    }

    /**
     * Opens the chat socket at the URL FeedRepository returns; with a null URL no socket is
     * created and closeSocket later returns at once. The listener sends the chat join after the
     * first "o" frame.
     */
    private fun startSocket() {
        socketClient = OkHttpClient()
        val url = FeedRepository.getSourceUrl(220)
        if (url != null) {
            val request = Request.Builder().url(url).build()
            val listener = RianWebSocketListener()
            this.socket = socketClient!!.newWebSocket(request, listener)
        }
    }

    /**
     * Every result is first posted on EventBus. Then, when the result carries REQUEST_RESULT_CODE
     * as true and the list is present, the socket joins as the signed-in user and the fragment
     * refreshes its input row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DoSettingsOnActivityResult(requestCode, resultCode, data).post()
        if (data != null && data.getBooleanExtra(REQUEST_RESULT_CODE, false)) {
            if (isPresentCommentsListFragments()) {
                loginSocketUser()
                val fragment = supportFragmentManager.findFragmentByTag(CommentsListFragment::class.java.name) as CommentsListFragment?
                fragment!!.updateInputVisibility()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments_best)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mAppBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        mToolbar = findViewById(R.id.toolbar)
        mToolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_primary))
        mContainer = findViewById(R.id.container_settings)
        mContainer!!.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_primary))

        mWarningView = findViewById<WarningBanView>(R.id.warning_view)

        mSingleCommentLayout = findViewById(R.id.single_comment_layout)
        mSingleCommentInnerLayout = findViewById(R.id.single_comment_inner_layout)
        mSingleCommentScrollView = findViewById(R.id.scroll_comment_content)
        mSingleCommentErrorLayout = findViewById(R.id.single_comment_error_layout)
        mSingleCommentAvatar = findViewById(R.id.single_comment_general_avatar_image_view)
        mSingleCommentInitials = findViewById(R.id.single_comment_initials_text_view)
        mSingleCommentUserName = findViewById(R.id.single_comment_general_user_name_text_view)
        mSingleCommentBodyLayout = findViewById(R.id.single_comment_general_body_layout)
        mSingleCommentBody = findViewById(R.id.single_comment_general_body_text_view)
        mSingleCommentParentLayout = findViewById(R.id.single_comment_general_parent_layout)
        mSingleCommentParentUserName = findViewById(R.id.single_comment_parent_user_name_text_view)
        mSingleCommentParentBody = findViewById(R.id.single_comment_parent_body_text_view)
        mSingleCommentTime = findViewById(R.id.single_comment_general_time_text_view)
        mSingleCommentLikeNumber = findViewById(R.id.single_comment_general_like_number_text_view)
        mSingleCommentEmodjiLogo1 = findViewById(R.id.single_comment_general_emodji_image_view1)
        mSingleCommentEmodjiLogo2 = findViewById(R.id.single_comment_general_emodji_image_view2)
        mSingleCommentEmodjiLogo3 = findViewById(R.id.single_comment_general_emodji_image_view3)

        mSingleCommentReplyView = findViewById(R.id.single_comment_reply_view)
        // Replying hides the overlay and hands the shown comment to the list; if no comment is
        // shown, only the hide happens.
        mSingleCommentReplyView!!.setOnClickListener {
            mSingleComment?.let {
                ReplyCommentResult(it).post()
            }
            mSingleCommentLayout!!.visibility = View.GONE
        }

        mSingleCommentCloseView = findViewById(R.id.single_comment_close_view)
        mSingleCommentCloseView!!.setOnClickListener {
            mSingleCommentLayout!!.visibility = View.GONE
        }

        mSingleCommentErrorCloseView = findViewById(R.id.single_comment_error_message_close_view)
        mSingleCommentErrorCloseView!!.setOnClickListener {
            mSingleCommentErrorLayout!!.visibility = View.GONE
        }

        /**
         * Берём данные из сохранённого состояния или из Intent
         */
        var extras: Bundle? = savedInstanceState
        if (extras == null && intent.extras != null) {
            extras = intent.extras
        }
        if (extras == null) {
            ErrorLogger.log(IllegalArgumentException("Bundle may not be null"))
            finish()
            return
        }
        if (TextUtils.isEmpty(extras.getString("ArticleId"))) {
            ErrorLogger.log(IllegalArgumentException("'ARTICLE_ID' may not be null"))
            finish()
            return
        }
        if (TextUtils.isEmpty(extras.getString("Issuer"))) {
            ErrorLogger.log(IllegalArgumentException("'ARTICLE_ISSUER' may not be null in "))
            finish()
            return
        }
        mArticleId = extras.getString("ArticleId")
        mIssuer = extras.getString("Issuer")
        if (!TextUtils.isEmpty(extras.getString("Title"))) {
            mArticleTitle = extras.getString("Title")
        }
        if (!TextUtils.isEmpty(extras.getString("CommentId"))) {
            mSelectedCommentId = extras.getString("CommentId")
        }
        // With a title, the toolbar shows it at once. Otherwise the article is requested and the
        // CallbackEvent handler sets the title; mShowBottomSheet is still false, so no sheet
        // opens.
        if (mArticleTitle != null) {
            mToolbar!!.setTitle(mArticleTitle)
        } else {
            mCallbackId = (if (mArticleId != null) mArticleId!!.hashCode() else 0) + System.currentTimeMillis()
            ArticleHelper.getInstance().submitWithCallback(mArticleId!!, mIssuer!!, "", false, CallbackEvent(mCallbackId))
        }
        val openButton: ReaderImageView = mToolbar!!.findViewById(R.id.toolbar_open_button)
        openButton.setOnClickListener { view -> openArticle() }
        val token = AuthTokenStore.getToken()
        if (token.isEmpty()){
        }
        // the bell: nothing else sets it up
        setupNotificationButton()
        setSupportActionBar(mToolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
        }
        mToolbar!!.setNavigationOnClickListener(EventPostingClickListener(CloseComments::class.java))
        mTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)
        val progressView = findViewById<View>(R.id.activity_progress_view)
        progressView.visibility = View.GONE
        // Runs last, so mArticleId and mIssuer are set before any listener callback can read them.
        startSocket()
    }

    /**
     * Sends the leave message, then removes the handler callbacks, which ends the one-minute chain
     * started by displayCommentTime.
     */
    override fun onDestroy() {
        closeSocket()
        mCommentTimeHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Runs through runOnUiThread because it touches views. Both animations stop on any result, and
     * on failure the buttons stay as they were. On success, the room entry and the visible button
     * follow event.state.
     */
    fun onEvent(event: ChatChangeNotificationStateResult) {
        runOnUiThread {
            notificationOnAnimation.stop()
            notificationOnAnimation.selectDrawable(0)
            notificationOffAnimation.stop()
            notificationOffAnimation.selectDrawable(0)
            if (event.successful) {
                if (notificationStates.isNotEmpty()) {
                    for (state in notificationStates) {
                        if (state.id == mArticleId) {
                            state.isActive = event.state
                            break
                        }
                    }
                }
                if (event.state) {
                    notificationOnButton.visibility = View.VISIBLE
                    notificationOffButton.visibility = View.GONE
                } else {
                    notificationOnButton.visibility = View.GONE
                    notificationOffButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Back always closes the activity, even while the comment overlay or the warning is showing.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!isPresentCommentsListFragments()) {
            showListFragments()
        }
    }

    /**
     * Stores the keys that onCreate reads back from saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("ArticleId", mArticleId)
        outState.putString("Issuer", mIssuer)
        if (mArticleTitle != null) {
            outState.putString("Title", mArticleTitle)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Handles the article lookup started by onCreate or openArticle. Events with another id, no
     * JSON, unparsable JSON or an unexpected shape are dropped. From articles[0], the title goes
     * to the toolbar and, only after openArticle, the url opens the bottom sheet.
     */
    override fun onEventMainThread(pCallbackEvent: CallbackEvent) {
        if (pCallbackEvent.eventId == mCallbackId) {
            if (pCallbackEvent.articleJson == null) {
                return
            }
            val parser = JsonParser()
            val element: JsonElement
            try {
                element = parser.parse(pCallbackEvent.articleJson)
            } catch (e: Throwable) {
                return
            }
            if (!element.isJsonObject) {
                return
            }
            val jsonObject = element.asJsonObject
            if (jsonObject.has("articles")) {
                val element1 = jsonObject["articles"]
                if (element1.isJsonArray) {
                    val array = element1.asJsonArray
                    if (array.size() > 0) {
                        val element2 = array[0]
                        if (element2.isJsonObject) {
                            val articleObject = element2.asJsonObject
                            if (articleObject.has("title")) {
                                val text = articleObject["title"]
                                mToolbar!!.setTitle(text.asString)
                            }
                            if (articleObject.has("url") && mShowBottomSheet) {
                                // toString on a JSON string keeps its quotes, which replace then
                                // removes: a value a/b serialises as "a/b" and becomes a/b.
                                var url = articleObject["url"].toString()
                                url = url.replace("\"", "")
                                showBottomSheet(url)
                            }
                        }
                    }
                }
            }
        }
    }

    fun onEventMainThread(pCloseComments: CloseComments?) {
        finish()
    }

    fun onEventMainThread(event: CommentNeedLoginEvent) {
        // the account screen answers REQUEST_RESULT_CODE once the reader has signed in
        startActivityForResult(Intent(this, SettingsActivity::class.java), 0)
    }

    /**
     * Only the profanity and ban subtypes swap the app bar for the warning view; other notices
     * change nothing. WarningBanViewClosedEvent swaps them back.
     */
    fun onEventMainThread(event: IncomingChatUserNotificationResult) {
        if ("site_profanity" == event.subtype || "site_user_ban" == event.subtype) {
            mAppBarLayout!!.setVisibility(View.GONE)
            mWarningView!!.setVisibility(View.VISIBLE)
            mWarningView!!.setData(event)
        }
    }

    fun onEventMainThread(event: WarningBanViewClosedEvent?) {
        mAppBarLayout!!.setVisibility(View.VISIBLE)
        mWarningView!!.setVisibility(View.GONE)
    }

    /**
     * Opens the overlay for a comment. When getToken returns null, the reply button is hidden and
     * the close button moves to the end. The inner margins are 40 dp at the sides and 60 dp at top
     * and bottom on tablets, and 140 and 160 dp on phones.
     */
    fun onEventMainThread(event: SingleCommentViewOpenedEvent) {
        event.comment?.let { it ->
            if (AuthTokenStore.getToken() == null) {
                mSingleCommentReplyView!!.visibility = View.INVISIBLE
                var lp = mSingleCommentCloseView!!.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                mSingleCommentCloseView!!.layoutParams = lp
            }
            // Stored before the three setup calls so that the reply button posts this comment.
            mSingleComment = it
            setupTopLayout(it)
            setupBodyLayout(it)
            setupBottomLayout(it)
            val pxH = DeviceUtils.dpToPx(if (DeviceUtils.isTablet()) 40 else 140)
            val pxV = DeviceUtils.dpToPx(if (DeviceUtils.isTablet()) 60 else 160)
            var lp = mSingleCommentInnerLayout!!.layoutParams
            if (lp is RelativeLayout.LayoutParams){
                lp.setMargins(pxH, pxV, pxH, pxV)
            }
            mSingleCommentInnerLayout!!.layoutParams = lp
            mSingleCommentLayout!!.visibility = View.VISIBLE
        }
    }

    fun onEventMainThread(event: SingleCommentErrorViewOpenedEvent) {
        mSingleCommentErrorLayout!!.visibility = View.VISIBLE
    }

    /**
     * Maps reaction type codes to emoji drawables. Any other code returns 0, which
     * setImageResource shows as no image.
     */
    private fun reactionImage(type: Int): Int {
        when(type){
            5  -> return R.drawable.ic_like_emoji
            10 -> return R.drawable.ic_haha_emoji
            20 -> return R.drawable.ic_wow_emoji
            30 -> return R.drawable.ic_sad_emoji
            40 -> return R.drawable.ic_angry_emoji
            50 -> return R.drawable.ic_dislike_emoji
        }
        return 0
    }

    /**
     * Handles text frames, which OkHttp delivers off the main thread, and turns them into EventBus
     * posts. Opening, closing and binary frames need no action here.
     */
    inner class RianWebSocketListener internal constructor() : WebSocketListener() {
        override fun onOpen(
            webSocket: WebSocket,
            response: Response
        ) {
        }

        override fun onMessage(
            webSocket: WebSocket,
            text: String
        ) {
            // A frame of exactly "o" triggers the chat join for this article, using the lang and
            // project from FeedRepository, and then the user join. If either value is null nothing
            // is sent, and either way the frame is not parsed further.
            val o = text == "o"
            if (o) {
                if (FeedRepository.getChatWebSocketLang2() != null && FeedRepository.getChatWebSocketProject2() != null
                ) {
                    val lang: String = FeedRepository.getChatWebSocketLang2()
                    val project: String = FeedRepository.getChatWebSocketProject2()
                    val join = String.format(
                        "[{\"type\":\"chat_user_join\",\"message\":{\"obj_id\":%s,\"lang\":\"" + lang +
                            "\",\"project\":\"" + project + "\"}}]",
                        mArticleId
                    )
                    socket!!.send(join)
                    loginSocketUser()
                }
                return
            }
            if (text.length >= 5) {
                // The frame is cut by three leading and two trailing characters to reach the
                // embedded JSON. For a["{\"id\":1}"] this leaves {\"id\":1}, which the next line
                // unescapes. Shorter frames are skipped, as this cut needs at least five.
                val json = text.substring(3, text.length - 2)
                var fixString = json.replace("\\\"", "\"")
                //Remove the empty parent_comment field from the message
                fixString = fixString.replace(",\"parent_comment\":\"\"", "")
                // The check is a substring search, so any message containing user_notify goes to
                // the warning path and never reaches the comment cache.
                if (-1 < fixString.indexOf("user_notify", 0, false)) {
                    val notification = CommentCache.parseUserNotification(fixString)
                    if (notification != null) {
                        IncomingChatUserNotificationResult(
                            notification.subtype, notification.message, notification.count
                        ).post()
                    }
                    return
                }
                if (-1 < fixString.indexOf("bus_notify", 0, false)) {
                    //Bus notifications are ignored
                    return
                }
                // An empty id from handleChatMessage posts nothing. Otherwise the cached comments
                // for this issuer and article go out with the id in IncomingChatCommentResult.
                val id: String = CommentCache.handleChatMessage(mIssuer!!, fixString)
                if (id.length > 0) {
                    val comments = CommentCache.getCachedComments(mIssuer!!, mArticleId!!)
                    IncomingChatCommentResult(id, comments).post()
                }
            }
        }

        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString
        ) {
        }

        override fun onClosing(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
        }

        override fun onFailure(
            webSocket: WebSocket,
            message: Throwable,
            response: Response?
        ) {
            val error = "Error : " + message.message
        }
    }
}
