/*
 * Tracks one user's progress through a quiz as a small state machine. nextQuestion moves from
 * START or an answered stage to QUESTION. selectAnswer turns QUESTION into CORRECT_ANSWER or
 * WRONG_ANSWER, and passing the last question yields RESULT. The current question, chosen answer
 * and correct answer indexes are shared between these calls and the getters, which read questions
 * from the quiz's list. selectedAnswers holds one slot per question, -1 until an answer is
 * recorded.
 */
package ru.belrolia.radioSp21.obsolete.quiz;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.QuizQuestionItem;

public final class QuizState {

    public Quiz quiz;

    /**
     * Ends in START at question 0 with no answer chosen and every selectedAnswers slot at -1; the
     * quiz must be non-null.
     */
    public QuizState(final Quiz aArticle) {
        Intrinsics.checkNotNullParameter(aArticle, "aArticle");
        this.quiz = aArticle;

        mCurrentQuestionIndex = -1;
        mCurrentAnswerIndex = -1;
        mCorrectAnswerIndex = -1;

        mCurrentStage = Stage.QUESTION;
        quizId = aArticle.getId();

        mCurrentStage = Stage.START;
        mCurrentQuestionIndex = 0;

        selectedAnswers = new ArrayList<>();

        // One slot per question, so a quiz of 4 questions yields [-1, -1, -1, -1].
        for(int  i = 0, n = this.quiz.getQuestions().size(); i < n; i++) {
            selectedAnswers.add(-1);
        }
    }

    public enum Stage {
        QUESTION, WRONG_ANSWER, CORRECT_ANSWER, RESULT, START;

        /**
         * Builds a new array in declaration order on every call.
         */
        public static final Stage[] allStages() {
            return new Stage[]{
                    QUESTION,
                    WRONG_ANSWER,
                    CORRECT_ANSWER,
                    RESULT,
                    START
            };
        }

        /**
         * True only for the two feedback stages that selectAnswer produces.
         */
        public final boolean isAnswer$reader_spafrRelease() {
            return this == (CORRECT_ANSWER) || this == WRONG_ANSWER;
        }
    }

    public boolean answeredRight;
    public int mCurrentQuestionIndex;
    public int mCurrentAnswerIndex;
    public int mCorrectAnswerIndex;
    public Stage mCurrentStage;
    public final ArrayList<Integer> selectedAnswers;

    public String quizId;

    /**
     * Requires a stage other than RESULT and a selected answer; otherwise the null check or the -1
     * index throws.
     */
    public final AnswerItem currentAnswer() {
        QuizQuestionItem question = (QuizQuestionItem)this.getCurrentQuestion();
        Intrinsics.checkNotNull(question);

        Object answer = question.getAnswers().get(this.mCurrentAnswerIndex);

        Intrinsics.checkNotNullExpressionValue(answer, "currentQuestion()!!.answers[mCurrentAnswerIndex]");

        return (AnswerItem)answer;
    }

    public final QuizQuestionItem getCurrentQuestion() {
        // In RESULT the index is -1, so the stage check returns null before the list is indexed.
        QuizQuestionItem question = this.mCurrentStage != QuizState.Stage.RESULT ? (QuizQuestionItem)this.getQuestions().get(this.mCurrentQuestionIndex) : (QuizQuestionItem)null;
        return question;
    }

    public final int getCorrectAnswerIndex() {
        return this.mCorrectAnswerIndex;
    }

    public final void nextQuestion() {
        // Only an answered question or the start screen may advance
        boolean canAdvance;
        if (this.mCurrentStage != null) {
            // Breaking out of the labeled block skips the true assignment, so QUESTION and RESULT
            // leave canAdvance false and the call changes nothing.
            check: {
                if (this.mCurrentStage != QuizState.Stage.WRONG_ANSWER) {
                    Stage stage = this.mCurrentStage;
                    if (stage != QuizState.Stage.CORRECT_ANSWER) {
                        stage = this.mCurrentStage;
                        if (stage != QuizState.Stage.START) {
                            canAdvance = false;
                            break check;
                        }
                    }
                }
                canAdvance = true;
            }
        } else {
            canAdvance = false;
        }

        if (canAdvance) {
            // Example with 3 questions: at index 1 it moves to 2 with stage QUESTION; at index 2
            // it goes to RESULT with index -1.
            if (this.mCurrentQuestionIndex < this.getQuestions().size() - 1) {
                ++this.mCurrentQuestionIndex;
                this.mCurrentStage = QuizState.Stage.QUESTION;
                this.mCurrentAnswerIndex = -1;
            } else {
                this.mCurrentQuestionIndex = -1;
                this.mCurrentStage = QuizState.Stage.RESULT;
                this.mCurrentAnswerIndex = -1;
            }

        }
    }

    /**
     * Only the stage and question index are reset; answer indexes, answeredRight and
     * selectedAnswers keep their values.
     */
    public final void restart() {
        this.mCurrentStage = QuizState.Stage.QUESTION;
        this.mCurrentQuestionIndex = 0;
    }

    public final void selectAnswer(int answerIndex) {
        // Ignored outside QUESTION, so a repeated tap while feedback is shown cannot change the
        // outcome; answerIndex must be within the answer list.
        if (this.mCurrentStage == QuizState.Stage.QUESTION) {
            boolean rightAnswer = ((AnswerItem)this.getCurrentQuestion().getAnswers().get(answerIndex)).isRight();
            this.mCurrentStage = rightAnswer ? QuizState.Stage.CORRECT_ANSWER : QuizState.Stage.WRONG_ANSWER;
            this.answeredRight = rightAnswer;
            this.mCurrentAnswerIndex = answerIndex;

            if (!rightAnswer) {
                int answerIndex2;
                int index;
                // Takes the first answer marked right; if none is, mCorrectAnswerIndex keeps its
                // previous value.
                for(index = 0; index < this.getCurrentQuestion().getAnswers().size(); ++index) {
                    if (((AnswerItem)this.getCurrentQuestion().getAnswers().get(index)).isRight()) {
                        answerIndex2 = index;
                        this.mCorrectAnswerIndex = answerIndex2;
                        break;
                    }
                }
            } else {
                this.mCorrectAnswerIndex = answerIndex;
            }

            // Remember only the first answer given to this question
            Integer selected = selectedAnswers.get(mCurrentQuestionIndex);
            // The null check guards the unboxing comparison with -1.
            if (selected != null && selected == -1)
                selectedAnswers.set(mCurrentQuestionIndex, answerIndex);
        }
    }

    public final int getCurrentQuestionIndex() {
        return this.mCurrentQuestionIndex;
    }

    public final ArrayList<QuizQuestionItem> getQuestions() {

        ArrayList<QuizQuestionItem> questions = this.quiz.getQuestions();

        Intrinsics.checkNotNullExpressionValue(questions, "quiz!!.questions");

        return questions;
    }

    /**
     * Valid only after selectAnswer has set mCorrectAnswerIndex and before RESULT; at -1 the list
     * access throws.
     */
    public final AnswerItem getCorrectAnswer() {
        Object answer = this.getCurrentQuestion().getAnswers().get(this.mCorrectAnswerIndex);
        return (AnswerItem)answer;
    }

    public final Stage getStage() {
        return this.mCurrentStage;
    }

    public final List getSelectedAnswers() {
        return this.selectedAnswers;
    }
}
