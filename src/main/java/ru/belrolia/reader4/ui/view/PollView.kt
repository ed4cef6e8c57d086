/*
 * Renders one poll as a card: a cover image that is hidden when the URL is empty or fails to load,
 * a title, a vote counter, a results button and up to 25 answer rows. The constructors inflate the
 * layout and cache child views, fonts, listeners and base text sizes once. bind() must then be
 * called with each Poll; it can be called again on the same view, so every branch resets whatever
 * an earlier poll may have changed. The answer rows become clickable only while no answer is
 * selected.
 */
package ru.belrolia.reader4.ui.view

import africa.sputniknews.R

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.DeviceUtils
import com.FontScale
import com.PollAnswerClickListener
import com.PollRevealRunnable
import com.ShowResultsClickListener
import com.TypefaceProvider
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.body.Poll
import ru.belrolia.reader5.ui.view.RoundedImageView

/**
 * Both constructors run init() before any bind(), so the view fields used with !! in bind() are
 * set by the time it runs.
 */
class PollView : RelativeLayout {
    private var titleView: TextView? = null

    private var counterView: TextView? = null
    private var showResultsView: TextView? = null

    private var counterGroupView: View? = null

    private var pollGroupView: View? = null

    private var backgroundImageView: RoundedImageView? = null
    private var backgroundGroupView: FrameLayout? = null

    private var foregroundImageView: View? = null

    private var showResultsListener: ShowResultsClickListener? = null
    // Listener to handle answer clicks
    private var answerClickListener: PollAnswerClickListener? = null

    private var textSizeBody: Float = 0f
    private var titleTextSize: Float = 0f

    /**
     * Fixed answer slots from the layout; a poll with more than 25 answers shows only the first
     * 25.
     */
    private val answerViewIds = intArrayOf(
        R.id.poll_view_answer_0,
        R.id.poll_view_answer_1,
        R.id.poll_view_answer_2,
        R.id.poll_view_answer_3,
        R.id.poll_view_answer_4,
        R.id.poll_view_answer_5,
        R.id.poll_view_answer_6,
        R.id.poll_view_answer_7,
        R.id.poll_view_answer_8,
        R.id.poll_view_answer_9,
        R.id.poll_view_answer_10,
        R.id.poll_view_answer_11,
        R.id.poll_view_answer_12,
        R.id.poll_view_answer_13,
        R.id.poll_view_answer_14,
        R.id.poll_view_answer_15,
        R.id.poll_view_answer_16,
        R.id.poll_view_answer_17,
        R.id.poll_view_answer_18,
        R.id.poll_view_answer_19,
        R.id.poll_view_answer_20,
        R.id.poll_view_answer_21,
        R.id.poll_view_answer_22,
        R.id.poll_view_answer_23,
        R.id.poll_view_answer_24
    )

    private val answerCount = answerViewIds.size

    /**
     * Filled in init() by findViewById, so a slot stays null if its id is missing from the layout;
     * bind() uses ?. on every slot for that reason.
     */
    private val answerViews = arrayOfNulls<PollAnswerView>(answerCount)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        service.inflate(R.layout.poll_view, this, true)

        backgroundImageView = findViewById<RoundedImageView>(R.id.poll_view_background_image_view)
        foregroundImageView = findViewById<View>(R.id.poll_view_foreground_image_view)

        backgroundGroupView = findViewById<FrameLayout>(R.id.poll_view_bg_group_view)
        pollGroupView = findViewById<View>(R.id.poll_view_poll_group_view)
        counterGroupView = findViewById<View>(R.id.poll_view_counter_group)

        titleView = findViewById<TextView>(R.id.poll_view_title)
        titleView!!.typeface = TypefaceProvider.getInstance().regular
        showResultsView = findViewById<TextView>(R.id.poll_view_show_results)
        showResultsView!!.typeface = TypefaceProvider.getInstance().regular

        showResultsListener = ShowResultsClickListener()
        showResultsView!!.setOnClickListener(showResultsListener)

        // One listener instance is shared by all answer rows and re-bound to the current poll in
        // bind().
        answerClickListener = PollAnswerClickListener()

        counterView = findViewById<TextView>(R.id.poll_view_counter_users)
        counterView!!.typeface = TypefaceProvider.getInstance().bold

        val res: Resources = context.resources
        for (i in 0 until answerCount) {
            answerViews[i] = findViewById<PollAnswerView>(answerViewIds[i])
        }

        // Base sizes are read once here so bind() always scales from the original size; scaling
        // the current text size instead would compound on every rebind.
        textSizeBody = res.getDimension(R.dimen.article_html_text_size_body)
        titleTextSize = res.getDimension(R.dimen.text_size_news_title_right_column_tablet)
    }

    /**
     * Rebinds both shared listeners first, so clicks after this call act on the new poll.
     */
    fun bind(pPoll: Poll) {
        answerClickListener!!.bind(pPoll)
        showResultsListener!!.bind(pPoll)
        // No cover: hide both image layers and reset the rounding to zero, undoing any styling
        // left by a previous poll.
        if (TextUtils.isEmpty(pPoll.coverUrl)) {
            backgroundImageView!!.visibility = GONE
            backgroundImageView!!.setCornerRadius(0)
            backgroundImageView!!.setRoundedCorners(0)
            foregroundImageView!!.visibility = GONE
        } else {
            if (foregroundImageView!!.visibility != VISIBLE) {
                foregroundImageView!!.visibility = VISIBLE
            }
            if (backgroundImageView!!.visibility != VISIBLE) {
                backgroundImageView!!.visibility = VISIBLE
            }
            // 15 rounds all four corners
            if (backgroundImageView!!.roundedCorners != 15) {
                backgroundImageView!!.setRoundedCorners(15)
                backgroundImageView!!.setCornerRadius(
                    DeviceUtils.dpToPx(
                        10
                    )
                )
            }

            // Loads asynchronously; the callbacks below decide the final state once the image
            // arrives or fails.
            ImageLoader.getInstance().displayImage(pPoll.coverUrl, backgroundImageView!!, object : SimpleImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    // Builds the reveal step over the background group and the poll group, runs it
                    // at once and also queues it on the loaded view.
                    val revealRunnable = PollRevealRunnable(backgroundGroupView!!, pollGroupView!!)
                    view!!.post(revealRunnable)
                    revealRunnable.run()
                }

                override fun onLoadingFailed(
                    imageUri: String?,
                    view: View?,
                    failReason: FailReason?
                ) {
                    // Same reset as the empty-URL branch, so a failed load looks like a poll
                    // without a cover.
                    backgroundImageView!!.visibility = GONE
                    backgroundImageView!!.setCornerRadius(0)
                    backgroundImageView!!.setRoundedCorners(0)
                    foregroundImageView!!.visibility = GONE
                }
            })
        }

        // Counter
        if (pPoll.totalAnswers == 0) {
            // INVISIBLE rather than GONE keeps the counter's space in the layout, so the card does
            // not shift when votes appear.
            counterGroupView!!.visibility = INVISIBLE
            showResultsView!!.setText(R.string.quiz_results_tableTitle)
        } else {
            counterGroupView!!.visibility = VISIBLE
            counterView!!.text = pPoll.totalAnswers.toString()
            showResultsView!!.setText(R.string.update)
        }

        titleView!!.text = pPoll.title

        val totalVotes = pPoll.totalAnswers
        // Any selected answer means the user has already voted; for example, with three answers
        // and one selected, none of the three rows accepts clicks.
        val shouldShowValues = pPoll.answers.any { it.isSelected }

        for (i in 0 until answerCount) {
            if (i < pPoll.answers.size) {
                answerViews[i]?.visibility = VISIBLE

                if (shouldShowValues) {
                    // The tag holds the answer id only while the row is clickable; clearing it
                    // together with the listener keeps a recycled row from carrying an old id.
                    answerViews[i]?.tag = null
                    answerViews[i]?.setOnClickListener(null)
                } else {
                    answerViews[i]?.tag = pPoll.answers[i].id
                    answerViews[i]?.setOnClickListener(answerClickListener)
                }
                answerViews[i]?.bindAnswer(
                    pPoll.answers[i],
                    totalVotes, i
                )
            } else {
                // Unused slots are hidden and stripped of tag and listener, so a shorter poll
                // bound after a longer one leaves no stale clickable rows.
                answerViews[i]?.visibility = GONE
                answerViews[i]?.tag = null
                answerViews[i]?.setOnClickListener(null)
            }
        }

        // User font percentage, defaulting to 100 when no value is stored; the body size is used
        // for both the counter and the results button.
        val fontSize: Int = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100)

        val newTextSizeBody: Float = FontScale.scaleSize(fontSize, textSizeBody)
        val newTitleTextSize: Float = FontScale.scaleSize(fontSize, titleTextSize)

        counterView!!.textSize = newTextSizeBody
        titleView!!.textSize = newTitleTextSize
        showResultsView!!.textSize = newTextSizeBody
    }
}
