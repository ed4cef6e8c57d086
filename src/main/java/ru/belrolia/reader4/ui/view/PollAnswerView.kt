/*
 * A vertical, centered layout that shows one poll answer: its text, a progress bar with a
 * percentage, and a radio-style selected icon. Construction inflates the layout and caches the
 * child views and base text size. bindAnswer then fills them for one answer. When both the poll
 * and this answer have votes, it posts a ProgressTask on the main handler, delayed by the answer's
 * position, to fill the bar and value text.
 */
package ru.belrolia.reader4.ui.view

import africa.sputniknews.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.FontScale
import com.ProgressTask
import com.TypefaceProvider

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.AnswerPoll

class PollAnswerView : LinearLayout {

    /**
     * Child views, set by initViews and null before it runs.
     */
    var progressBar: ProgressBar? = null
    var titleView: TextView? = null
    var valueView: TextView? = null
    var radioButton: ImageView? = null

    var textSize: Float = 0f

    /**
     * Both constructors require attrs, and each calls initViews once.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews(context)
    }

    /**
     * Sets orientation and gravity, inflates poll_answer_view into this view with attach true,
     * then looks up the children. The !! uses rely on the layout having these ids. The textSize
     * read here is reused by every bind.
     */
    fun initViews(ctx: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.poll_answer_view, this, true)
        progressBar = findViewById(R.id.poll_answer_view_progress_bar)
        radioButton = findViewById(R.id.poll_answer_view_radio_button)
        titleView = findViewById(R.id.poll_answer_view_title)
        titleView!!.typeface = TypefaceProvider.getInstance().getTypeface()
        valueView = findViewById(R.id.poll_answer_view_value)
        valueView!!.typeface = TypefaceProvider.getInstance().getTypeface()
        textSize = ctx.resources.getDimension(R.dimen.article_html_text_size_body)
    }

    fun bindAnswer(pAnswer: AnswerPoll, totalVotes: Int, pos: Int) {
        // An answer with zero votes, or a poll with none, hides the bar, clears the value and
        // shows the unselected icon.
        if (totalVotes != 0 && pAnswer.votes != 0) {
            progressBar!!.visibility = View.VISIBLE
            val mPollAnimateTask = ProgressTask(
                progressBar!!,
                valueView!!,
                totalVotes.toDouble(),
                pAnswer.votes.toDouble()
            )
            // Staggers starts by 100 ms per position: pos 0 starts at once, pos 3 after 300 ms.
            val delay: Long = (pos * 100).toLong()
            ReaderApp.getInstance().mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    mPollAnimateTask.executeOnThreadCustomExecutor(
                        javaClass.simpleName,
                        null
                    )
                }
            }, delay)
            if (pAnswer.isSelected) radioButton!!.setImageResource(R.drawable.radio_button_opros_on)
            else radioButton!!.setImageResource(R.drawable.radio_button_opros)
        } else {
            progressBar!!.visibility = View.GONE
            valueView!!.text = ""
            radioButton!!.setImageResource(R.drawable.radio_button_opros)
        }
        // Runs after both branches, so the bar starts at 0 and the value reads 0.0 % until a
        // posted task updates them.
        progressBar!!.progress = 0
        valueView!!.text = "0.0 %"
        titleView!!.text = pAnswer.text
        // The text size comes from FontScale.scaleSize, given the stored font size setting (100 if
        // unset) and the base dimension from initViews. The value and title get the same size.
        val scale = FontScale.scaleSize(
            ApiEngineHelper.getInstance()
                .getIntValue("settings_font_size", 100),
            textSize
        )
        valueView!!.setTextSize(
            scale
        )
        titleView!!.setTextSize(
            scale
        )
    }
}
