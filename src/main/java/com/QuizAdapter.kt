/*
 * Builds the views of a quiz one stage at a time and hands each to a listener: a question screen
 * with answer buttons, or a result screen with the score, a result text and a share button. Quiz
 * progress lives in the companion's currentState and currentQuiz, which all adapter instances
 * share. Constructing an adapter replaces them, and reset can replace or clear them. start asks
 * createCurrentView for the view matching the state's stage. Answer and next clicks then update
 * that state and send the listener a freshly built view. Question covers load through a post to
 * the main looper.
 */
package com

import ru.belrolia.reader5.util.ScreenUtils
import africa.sputniknews.R
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.nostra13.universalimageloader.core.ImageLoader
import java.lang.ref.WeakReference
import net.cachapa.expandablelayout.ExpandableLayout
import ru.belrolia.radioSp21.obsolete.quiz.QuizRadioGroup
import ru.belrolia.radioSp21.obsolete.quiz.QuizState
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.Quiz
import ru.belrolia.reader4.data.article.QuizQuestionItem
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.setQuizResult
import ru.belrolia.shared.obsolete.CornerType

/**
 * The constructor overwrites the shared currentState with a new QuizState for aArticle, so any
 * earlier adapter loses its progress.
 */
class QuizAdapter(pContext: Context, aArticle: Quiz, val shareUrl: String?, val viewListener: QuizViewListener?) {
    private var questionBgLayout: RelativeLayout? = null
    private var questionTextView: TextView? = null
    private val quoteTextSize = pContext.resources.getDimension(R.dimen.article_quote_text_size_body)
    private var answersGroup: QuizRadioGroup? = null
    /**
     * Bound to the application's main looper, so posted work runs on the UI thread whichever
     * thread built the adapter.
     */
    var mainThreadHandler: Handler = Handler(ReaderApp.getInstance().mainLooper)
    private lateinit var questionBgImage: ImageView
    private lateinit var questionForegroundImage: ImageView
    private val answerClickListener: View.OnClickListener
    var nextClickListener: View.OnClickListener
    private val inflater: LayoutInflater
    private var questionSize: ViewSize
    private var needsLayout = false
    var answerMarginTop: Int
    var answerMarginLeft: Int
    val imageHeight = ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.quiz_bg_image_height)
    val scaledTextSize = FontScale.scaleSize(ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100), quoteTextSize)


    private var contextRef: WeakReference<Context>

    init {
        contextRef = WeakReference(pContext)
        inflater = LayoutInflater.from(pContext)
        currentState = QuizState(aArticle)
        currentQuiz = aArticle

        val imageWidth = ReaderApp.getInstance().resources.displayMetrics.widthPixels
        answerMarginLeft = ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.quiz_answer_button_left_margin)
        answerMarginTop = ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.quiz_answer_button_top_margin)
        val sideMargins = ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // Tablets size answers from the image height instead of the screen width. Example: width
        // 1080, left margin 16, side margin 16, top margin 8 gives 1080-32-32 = 1016 wide and
        // 1016*2/3-8 = 669 high.
        val finalImageWidth = if (DeviceUtils.isTablet()) imageHeight else imageWidth
        val answerViewWidth = finalImageWidth - (answerMarginLeft * 2) - (sideMargins * 2)
        val answerViewHeight = answerViewWidth * 2 / 3 - answerMarginTop
        questionSize = ViewSize(answerViewWidth, answerViewHeight, 0)

        // The listeners forward to companion functions with this adapter, so they change the
        // shared state but touch this adapter's views.
        answerClickListener = View.OnClickListener { v -> onAnswerClicked(this, v) }
        nextClickListener = View.OnClickListener { v -> onNextClicked(this, v) }
        if (DeviceUtils.isTablet()) {
            (pContext as? ToolbarHost)?.hideToolbar()
        }
    }

    /**
     * The width is fixed to the screen width minus eight horizontal margins, and the height spec
     * is 0 (unspecified), so the text wraps freely. Requires questionTextView to be set by
     * createQuestionView first, otherwise the !! throws.
     */
    private fun measureQuestionTextHeight(): Int {
        questionTextView!!.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(ReaderApp.getInstance()) - ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 8,
                View.MeasureSpec.EXACTLY), 0)

        return questionTextView!!.measuredHeight + ReaderApp.getInstance().resources.getDimensionPixelSize(R.dimen.quiz_question_padding) * 2

    }


    /**
     * Takes the larger of the fixed image height and the measured text height. Example: image 600
     * and text 450 gives 600, and text 720 gives 720. Each read measures again.
     */
    val questionHeight: Int
        get() {
            val height = measureQuestionTextHeight()
            return if (imageHeight > height) imageHeight else height
        }


    private fun createQuestionView(): View {
        needsLayout = false
        // Inflated without a parent; the listener receiving it decides where it is attached.
        val result = inflater.inflate(R.layout.quiz_best_question, null)
        questionBgLayout = result.findViewById(R.id.quizQuestionBg)
        questionForegroundImage = result.findViewById(R.id.questionForegroundImage)
        questionBgImage = result.findViewById(R.id.questionBackgroundImage)
        questionTextView = result.findViewById(R.id.quiz_question_textview)



        // The text must be set before questionHeight is read, because that getter measures this
        // view.
        questionTextView!!.text = FontScale.formatText(currentState!!.currentQuestion!!.text)

        // The foreground, background and container all get the same height so the images cover the
        // whole question block.
        questionForegroundImage.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, questionHeight)
        questionBgImage.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, questionHeight)
        questionBgLayout!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, questionHeight)


        if (currentState!!.currentQuestion!!.cover != null) {
            // The load runs after the current main-thread message, once the view exists.
            // loadQuestionCover rechecks the state because reset may have cleared it by then.
            mainThreadHandler.post { loadCoverOnMain(this@QuizAdapter) }
        }

        answersGroup = result.findViewById(R.id.answersList)

        // Answers are added in index order. onAnswerClicked reads the clicked view's tag as this
        // Int index and also looks up the correct answer by child position in answersGroup.
        for (i in currentState!!.currentQuestion!!.answers.indices) {
            answersGroup!!.addAnswer(currentState!!.currentQuestion!!.answers[i], i, questionSize)
        }
        answersGroup!!.setOnButtonClickListener(answerClickListener)
        result.findViewById<View>(R.id.quizNextButton).setOnClickListener(nextClickListener)
        questionTextView!!.applyScaledFont(R.style.paragraph_1_m)
        return result
    }

    /**
     * Requests a cover URL sized by createQuestionSize, loads it into the background image, and
     * makes a tap open that same URL in the gallery.
     */
    private fun loadQuestionCover() {
        if (currentState != null) {
            if (currentState!!.currentQuestion != null) {
                val url = currentState!!.currentQuestion!!.cover
                if (url != null) {
                    val currentSize = createQuestionSize()
                    val url60 = MediaRequestBuilder.buildMediaRequest(currentSize, url)

                    val listener = ExternalImageLoadingListener(
                            CornerType.NoneRounded, url60, questionHeight, ScreenUtils.getScreenWidth(ReaderApp.getInstance()),
                            questionHeight)
                    ImageLoader.getInstance().displayImage(url60, questionBgImage, ImageLoaderHelper.instance.getConfigQuizImage(), listener)
                    questionBgImage.setOnClickListener {
                        openCoverImage(url60, this@QuizAdapter, it)
                    }
                }
            }
        }
    }

    /**
     * START is first reset by restart() and then shown as a question. Any other stage not listed,
     * such as CORRECT_ANSWER or WRONG_ANSWER, yields null, which is passed on to the listener as
     * is.
     */
    fun createCurrentView(): View? {
        return when (currentState!!.stage) {
            QuizState.Stage.QUESTION, QuizState.Stage.START -> {
                if (currentState!!.stage == QuizState.Stage.START) currentState!!.restart()
                createQuestionView()
            }
            QuizState.Stage.RESULT -> createResultView()
            else -> null
        }

    }

    /**
     * Uses the full screen width and the current question height. The result only feeds the cover
     * request in loadQuestionCover.
     */
    fun createQuestionSize(): ViewSize {
        val questionHeight = questionHeight
        val viewWidth = ReaderApp.getInstance().resources.displayMetrics.widthPixels
        return ViewSize(viewWidth, questionHeight, 1)
    }

    private fun createResultView(): View? {
        val result = inflater.inflate(R.layout.quiz_best_result, null)
        var rightAnswers = 0


        // A selection of -1 means unanswered and is skipped; any other value indexes the
        // question's answers. Example: selections [0,-1,2] where answers 0 and 2 are right gives
        // 2.
        for (i in 0 until getQuestions().size) {
            val question = getQuestions()[i]
            val selectedId = currentState!!.selectedAnswers[i]
            if (selectedId.toInt() != -1 && question.answers[selectedId.toInt()].isRight) rightAnswers++
        }

        QuizAdapter.bindResultView(result, currentQuiz!!, shareUrl, rightAnswers)

        // The result is stored under the quiz id after the view is bound.
        setQuizResult(currentQuiz!!.id, rightAnswers)
        return result
    }

    /**
     * Hands the view of the current stage to the listener.
     */
    fun start() {
        notifyListener()
    }

    /**
     * Builds a new view on every call; earlier views are never reused.
     */
    private fun notifyListener() {
        viewListener?.onViewChanged(createCurrentView())
    }

    private fun getQuestions(): ArrayList<QuizQuestionItem> {
        return currentState!!.questions
    }


    interface QuizViewListener {
        fun onViewChanged(aNewView: View?)
    }

    companion object {
        /**
         * Shared by every adapter and by the static click handlers below; null until a constructor
         * or reset sets it.
         */
        var currentState: QuizState? = null
        var currentQuiz: Quiz? = null

        @JvmStatic
        val state: QuizState?
            get() = currentState

        /**
         * Drops the shared state (a null quiz) or starts it afresh for the given quiz.
         */
        @JvmStatic
        fun reset(quiz: Quiz?) {
            currentQuiz = quiz
            currentState = quiz?.let { QuizState(it) }
        }

        /**
         * Static, so any inflated result view can be bound without an adapter. The view and both
         * images are sized to the full screen.
         */
        fun bindResultView(resultView: View, quiz: Quiz, shareUrl: String?, rightAnswers: Int) {
            val context = resultView.context
            val imageWidth = ScreenUtils.getScreenWidth(context)
            val imageHeight = ScreenUtils.getScreenHeight(context)

            val repeatButton = resultView.findViewById<TextView>(R.id.quizStartButton)
            val foregroundImage = resultView.findViewById<ImageView>(R.id.foregroundImageView)
            val bgImage = resultView.findViewById<ImageView>(R.id.bgImageView)
            repeatButton.setOnClickListener { v -> QuizAdapter.onRepeatClicked(quiz, shareUrl, v) }
            repeatButton.text = context.resources.getString(R.string.quiz_repeat)

            foregroundImage.layoutParams = RelativeLayout.LayoutParams(imageWidth, imageHeight)
            bgImage.layoutParams = RelativeLayout.LayoutParams(imageWidth, imageHeight)
            resultView.layoutParams = RelativeLayout.LayoutParams(imageWidth, imageHeight)

            val coverUrlPre = quiz.cover
            // With a cover, a screen-sized URL is loaded; without one, a placeholder drawable is
            // shown.
            coverUrlPre?.let {
                val coverUrl = ArticleImageUrls.getScreenSizedUrl(it)

                val listener = ExternalImageLoadingListener(
                        CornerType.TopRounded, coverUrl, imageHeight, imageWidth, imageHeight)
                ImageLoader.getInstance().displayImage(coverUrl, bgImage, ImageLoaderHelper.instance.getConfigQuizImage(),
                        listener)
            } ?: bgImage.setImageResource(R.drawable.placeholder_vertical)


            val total = quiz.questions.size
            // Integer division rounds down, so 2 of 3 right gives 66.
            val percents = rightAnswers * 100 / total
            quiz.totalResults?.let {
                // Each result text covers a band of 100/size percent. Example: with 4 texts the
                // band is 25, and 66/25 = 2 selects the third text.
                val i = percents / (100 / it.size)
                // a full or near-full score can land past the last result text
                val fullAnswer = it.get(minOf(i, it.size - 1))
                val fullAnswerTextView = resultView.findViewById<TextView>(R.id.full_answer)
                fullAnswerTextView.text = fullAnswer
            }

            val percentText = resultView.findViewById<TextView>(R.id.quizTitleText)
            percentText.applyScaledFont(R.style.header_1_m)
            // The rating string receives the percent, the right count and the total, in that
            // order.
            val percentTextString = ReaderApp.getInstance().getString(R.string.quiz_results_rating, percents, rightAnswers, total)
            percentText.text = percentTextString


            val shareButton = resultView.findViewById<View>(R.id.quizResultShare)
            // With no share URL the button is hidden. Otherwise it shares the rating text followed
            // by the link.
            shareUrl?.let {
                shareButton.setOnClickListener { v -> QuizAdapter.onShareClicked(percentTextString, it, v) }
            }
                    ?: run { shareButton.visibility = View.GONE }
        }


        /**
         * Works only in the QUESTION stage; clicks in any other stage are ignored. selectAnswer
         * moves the stage, and the branch below reads the new stage.
         */
        private fun onAnswerClicked(adapter: QuizAdapter, v: View) {
            if (currentState!!.stage == QuizState.Stage.QUESTION) {
                val btn: RadioButton = v.findViewById(R.id.radioBtn)
                var txt: TextView
                var txtAnnotation: ExpandableLayout
                val currentAnswerIndex = v.tag as Int
                currentState!!.selectAnswer(currentAnswerIndex)
                when (currentState!!.stage) {
                    QuizState.Stage.CORRECT_ANSWER -> {
                        btn.isEnabled = true
                        btn.isChecked = true
                    }
                    QuizState.Stage.WRONG_ANSWER -> {
                        btn.isEnabled = true
                        btn.isChecked = false

                        // In the wrong-answer case, the correct answer's row expands to show the
                        // correct answer text.
                        val correctView = adapter.answersGroup!!.getChildAt(currentState!!.correctAnswerIndex)
                        val txtMistake = correctView.findViewById<TextView>(R.id.textExpandable)
                        val txtMistakeAnnotation = correctView.findViewById<ExpandableLayout>(R.id.expandableLayout)

                        btn.isEnabled = true
                        btn.isChecked = false
                        btn.typeface = TypefaceProvider.getInstance().getTypeface()
                        txtMistake.text = currentState!!.correctAnswer.text
                        txtMistakeAnnotation.expand()
                    }
                    else -> {}
                }
                // Whatever the outcome, the clicked row expands to show the annotation of the
                // current answer.
                txt = v.findViewById(R.id.textExpandable)
                txtAnnotation = v.findViewById(R.id.expandableLayout)
                btn.typeface = TypefaceProvider.getInstance().getTypeface()
                txt.text = currentState!!.currentAnswer().annotation
                txtAnnotation.expand()

                // The listener then gets a view rebuilt for the new stage.
                adapter.notifyListener()
            }
        }

        /**
         * Advances the shared state and hands the listener the view for whatever stage that
         * leaves.
         */
        private fun onNextClicked(adapter: QuizAdapter, v: View) {
            currentState!!.nextQuestion()
            adapter.notifyListener()
        }

        /**
         * Reopens the same quiz with the same share URL through QuizNavigator.
         */
        private fun onRepeatClicked(quiz: Quiz, shareUrl: String?, v: View) {
            QuizNavigator.openQuizWithUrl(quiz, shareUrl)
        }

        private fun openCoverImage(coverUrl: String, adapter: QuizAdapter, v: View) {
            // Only the URL field is filled; the gallery gets this single item and opens at
            // position 0.
            val coverUrlMedia = Media("", "", "", coverUrl, 0, "", "", "", "", 0, 0, "")

            val medias = ArrayList<Media>()
            medias.add(coverUrlMedia)
            ContextActivityHelper.openGallery(adapter.questionBgImage.context, medias, 0)
        }

        private fun onShareClicked(percentText: String, link: String, v: View) {
            val context = v.context
            val textWithLink = percentText + "\n" + link
            shareText(context, textWithLink)
        }

        /**
         * Runs from the post in createQuestionView.
         */
        private fun loadCoverOnMain(adapter: QuizAdapter) {
            adapter.loadQuestionCover()
        }

        /**
         * Sends plain text through the system chooser, titled with the quiz_share_results string.
         */
        private fun shareText(context: Context, whatToShare: String) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, whatToShare)
            sendIntent.type = "text/plain"
            context.startActivity(Intent.createChooser(sendIntent, context.resources.getText(R.string.quiz_share_results)))
        }
    }

}
