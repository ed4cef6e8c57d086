/*
 * Body item holding a quiz: id, title, cover media, its questions and the list of total-result
 * texts. Equality first defers to BaseBodyItem, which compares the class and type string, then
 * compares the quiz fields.
 */
package ru.belrolia.reader4.data.article;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.data.article.body.BaseBodyItem;

public class Quiz extends BaseBodyItem {

    private String mId;
    private String mTitle;
    private Media mCover;
    private ArrayList<QuizQuestionItem> mQuestions;
    private ArrayList<String> mTotalResults;

    /**
     * Sets every quiz field but, unlike the no-arg constructor, leaves mType unset, so getType
     * returns null for such instances.
     */
    public Quiz(String id, String title, Media cover, ArrayList<QuizQuestionItem> questions, ArrayList<String> totalResults) {
        mId = id;
        mTitle = title;
        mCover = cover;
        mQuestions = questions;
        mTotalResults = totalResults;
    }

    /**
     * Only sets the type to "quiz"; every other field stays null.
     */
    public Quiz() {
        mType = "quiz";
    }

    /**
     * Two quizzes built by different constructors differ, because the base check compares mType.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Quiz quiz = (Quiz) o;
        return Objects.equals(mId, quiz.mId) &&
                Objects.equals(mTitle, quiz.mTitle) &&
                Objects.equals(mCover, quiz.mCover) &&
                Objects.equals(mQuestions, quiz.mQuestions) &&
                Objects.equals(mTotalResults, quiz.mTotalResults);
    }

    public Media getCover() {
        return mCover;
    }

    public String getId() {
        return mId;
    }

    /**
     * Fixed view-type code 95.
     */
    @Override
    public int getIntType() {
        return 95;
    }

    public ArrayList<QuizQuestionItem> getQuestions() {
        return mQuestions;
    }

    public String getTitle() {
        return mTitle;
    }

    public ArrayList<String> getTotalResults() {
        return mTotalResults;
    }

    @Override
    public String getType() {
        return mType;
    }

    /**
     * Mixes the base hash of mType with every field compared in equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mId, mTitle, mCover, mQuestions, mTotalResults);
    }
}
