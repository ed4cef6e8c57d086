/*
 * Shows a poll with a title, a vote counter, a pooled list of answer views and a confirm button.
 * init inflates the layout and wires listeners: the counter group to ShowResultsClickListener, and
 * the confirm button to PollAnswerResultOnClickListener.confirmAnswer. onBind passes the poll to
 * both listeners and fills the counter and title. It then grows the answer pool to fit the poll.
 * If any answer is already selected, the answers are locked. Otherwise each answer becomes
 * tappable: a tap clears the others, marks itself, enables confirm and forwards the click.
 */
package ru.belrolia.reader5.ui.view

import africa.sputniknews.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ShowResultsClickListener

import ru.belrolia.reader4.data.article.body.Poll
import ru.belrolia.reader5.listener.PollAnswerResultOnClickListener
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class PollViewSp21 : RelativeLayout {

    private var mTitleView: TextView? = null
    private var mCounterView: TextView? = null
    private var mCounterGroupView: View? = null

    private var buttonPollAnswer: TextView? = null

    private var mBgImage: RoundedImageView? = null

    private var getResultListener: ShowResultsClickListener? = null
    private var mAnswerOnClickListener: PollAnswerResultOnClickListener? = null

    var inflater: LayoutInflater? = null
    private var answersContainer: LinearLayout? = null

    /**
     * This is the pool of answer views, matched by index to poll answers. It grows as needed and
     * is never shrunk.
     */
    private val answers: MutableList<Sp21PollAnswerView> = ArrayList()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun clearSelection() {
        for (poll in answers) {
            poll.setAnswerSelected(false)
        }
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater!!.inflate(R.layout.sp21_poll_view, this, true)
        answersContainer = findViewById(R.id.pollAnswersLayoutContainer)
        mBgImage = findViewById(R.id.pollImageTitle)
        mCounterGroupView = findViewById(R.id.poll_view_counter_group)
        mTitleView = findViewById(R.id.poll_view_title)
        buttonPollAnswer = findViewById(R.id.poll_view_show_results)
        getResultListener = ShowResultsClickListener()
        mCounterGroupView!!.setOnClickListener(getResultListener)

        // The lambda reads mAnswerOnClickListener when clicked, so creating the listener
        // afterwards is fine. A click before that assignment would throw.
        buttonPollAnswer!!.setOnClickListener {
            mAnswerOnClickListener!!.confirmAnswer()
        }

        mAnswerOnClickListener = PollAnswerResultOnClickListener()

        mCounterView = findViewById(R.id.poll_view_counter_users)
    }

    @SuppressLint("SetTextI18n")
    fun onBind(pPoll: Poll) {
        var isResultFromAnswer = false
        mAnswerOnClickListener!!.setPoll(pPoll)
        getResultListener!!.bind(pPoll)
        TextUtils.isEmpty(pPoll.coverUrl)
        // A poll with zero votes shows the results-table title string instead of a count.
        if (pPoll.totalAnswers == 0) {
            mCounterView!!.text = resources.getString(R.string.quiz_results_tableTitle)
        } else
            mCounterView!!.text = resources.getString(R.string.poll_votes) + " " + pPoll.totalAnswers.toString()
        if (TextUtils.isEmpty(pPoll.title)) {
            mTitleView!!.visibility = View.GONE
        } else {
            mTitleView!!.visibility = View.VISIBLE
            mTitleView!!.text = pPoll.title
        }
        val totalAnswers = pPoll.totalAnswers

        // Any answer already flagged as selected means results are shown, and the whole list is
        // locked.
        for (pollAnswer in pPoll.answers) {
            if (pollAnswer.isSelected) {
                isResultFromAnswer = true
                break
            }
        }

        // Confirm starts disabled on every bind and is enabled only by tapping an answer.
        PollViewSp21Kt.setBtnAnswerEnabled(buttonPollAnswer, false)

        // Answer views are reused across binds; only views missing for this poll's answers are
        // created.
        if (answers.size < pPoll.answers.size) {
            // For example, with 2 pooled views and 4 answers, indices 2 and 3 get new views
            // appended to the container and to the pool.
            for (ignored in answers.size until pPoll.answers.size) {
                val pollAnswerView = inflater!!.inflate(R.layout.sp21_poll_answer, null, false)
                answersContainer!!.addView(pollAnswerView)
                answers.add(pollAnswerView as Sp21PollAnswerView)
            }
        }
        for (i in answers.indices) {
            val answerUI = answers[i]
            if (answerUI == null) {
                continue
            }
            if (i < pPoll.answers.size) {
                answerUI.visibility = View.VISIBLE
                if (isResultFromAnswer) {
                    // A locked answer has no tag and no listener, so tapping it does nothing.
                    answerUI.tag = null
                    answerUI.setOnClickListener(null)
                } else {
                    // The answer id is placed in the tag before any click, so onClick receives a
                    // view that already carries the id.
                    answerUI.tag = (pPoll.answers[i]).id
                    answerUI.setOnClickListener { view ->
                        PollViewSp21Kt.setBtnAnswerEnabled(buttonPollAnswer, true)
                        // clearSelection unmarks every pooled view, hidden ones too, before the
                        // tapped one is marked.
                        clearSelection()
                        answerUI.setAnswerSelected(true)
                        mAnswerOnClickListener!!.onClick(view)
                    }
                }

                // When results are shown, every visible answer is marked selected. Otherwise every
                // answer starts unmarked.
                answerUI.setAnswerSelected(isResultFromAnswer)

                // Each answer view gets the poll total and its own index, for example for shares
                // such as 3 of 12 votes.
                answerUI.onBind(pPoll.answers[i], totalAnswers, i)
            } else {
                // Leftover pooled views are hidden and stripped of tag and listener. For example,
                // with 4 pooled views and a 3-answer poll, index 3 is hidden.
                answerUI.visibility = View.GONE
                answerUI.tag = null
                answerUI.setOnClickListener(null)
            }
        }
        // Scaled fonts are reapplied on every bind, after the text has been set.
        mTitleView!!.applyScaledFont(R.style.header_3)
        mCounterView!!.applyScaledFont(R.style.subheader_r)
        buttonPollAnswer!!.applyScaledFont(R.style.ReplyBtnStyle)
    }
}
