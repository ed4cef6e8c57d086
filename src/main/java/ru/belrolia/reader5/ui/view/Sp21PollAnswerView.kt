package ru.belrolia.reader5.ui.view

import androidx.core.content.ContextCompat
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
import com.ProgressTask
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.AnswerPoll
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

/**
 * This class is used as row in poll's question listview.
 */
class Sp21PollAnswerView : LinearLayout {
    /**
     * Progress bar view
     */
    private var mProgressBarView: ProgressBar? = null

    /**
     * Radio button image view
     */
    private var mRadioButton: ImageView? = null

    /**
     * Tittle view
     */
    private var mTitleView: TextView? = null

    /**
     * Percent view
     */
    private var mPercentPercentView: TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(context)
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        init(context)
    }

    /**
     * Set and change radio button icon
     *
     * @param flag new value of radio button. It could be true(on) or false(off)
     */
    private fun setRadioButtonIcon(flag: Boolean) {
        // Requires init to have run; the views are force-unwrapped and throw if the layout lacks
        // these ids.
        mRadioButton!!.setImageResource(if (flag) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button)
        mProgressBarView!!.setProgressDrawable(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.progress_bar_drawable_selected
            )
        )
    }

    /**
     * This method inflate it's xml layout into ViewGroup
     *
     * @param ctx is a parent context
     */
    internal fun init(ctx: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.sp21_poll_answer_view, this, true)
        mProgressBarView = findViewById<View>(R.id.poll_answer_view_progress_bar) as ProgressBar?
        mRadioButton = findViewById<View>(R.id.poll_answer_view_radio_button) as ImageView?
        mTitleView = findViewById<View>(R.id.poll_answer_view_title) as TextView?
        mPercentPercentView = findViewById<View>(R.id.poll_answer_view_value) as TextView?
    }

    /**
     * This method binds the answer to the views and starts the progress animation
     *
     * @param pAnswer poll's answer bean
     * @param sum total number of votes
     * @param i timeMultpilier
     */
    fun onBind(pAnswer: AnswerPoll, sum: Int, i: Int) {
        // With no total votes or no votes for this answer, the bar and percent are hidden and no
        // animation is scheduled, which also avoids dividing by a zero sum.
        if (sum == 0 || pAnswer.votes == 0) {
            mProgressBarView!!.visibility = View.GONE
            mPercentPercentView!!.text = ""
            mPercentPercentView!!.visibility = View.GONE
            mRadioButton!!.setImageResource(R.drawable.ic_select)
        } else {
            mProgressBarView!!.visibility = View.VISIBLE
            mPercentPercentView!!.visibility = View.VISIBLE
            val task = ProgressTask(
                mProgressBarView!!,
                mPercentPercentView!!,
                sum.toDouble(), pAnswer.votes.toDouble()
            )
            // Rows start one after another: row i begins after i × 100 ms, so row 3 starts at 300
            // ms.
            val runner: Runnable = object : Runnable {
                override fun run() {
                    task.executeOnThreadCustomExecutor(this.javaClass.simpleName, null as Void?)
                }
            }
            ReaderApp.getInstance().mainHandler
                .postDelayed(runner, (i * 100).toLong())
            // Replaces the progress drawable with the selected style for both selected and
            // unselected answers.
            setRadioButtonIcon(pAnswer.isSelected)
        }
        // Reset to zero runs after the delayed task is only posted, so the animation starts from 0
        // and "0.0 %".
        mProgressBarView!!.progress = 0
        mPercentPercentView!!.text = "0.0 %"
        mTitleView!!.text = pAnswer.text
        applyScaledFont(mTitleView!!, R.style.body)
        applyScaledFont(mPercentPercentView!!, R.style.footnote)
    }

    /**
     * This method changes radio button icon
     *
     * @param flag new value of radio button. It could be true(on) or false(off)
     */
    fun setAnswerSelected(flag: Boolean) {
        setRadioButtonIcon(flag)
    }
}
