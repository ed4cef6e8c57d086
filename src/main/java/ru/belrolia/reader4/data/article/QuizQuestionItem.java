/*
 * Serializable question of a quiz: its text, a type string, the answer list, a complete-answer
 * text, a background image URL and cover media. Quiz stores these in its question list, and quiz
 * equality compares them through this class's equals.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class QuizQuestionItem implements Serializable {
    private String mId;
    private String mText;
    private String mType;
    private ArrayList<AnswerItem> mAnswers;
    private String mCompleteAnswer;
    private String mBgImageUrl;
    private Media mCover;

    public QuizQuestionItem() {
    }

    /**
     * Stores the given values as they are; any of them may be null.
     */
    public QuizQuestionItem(String id, String text, String type, ArrayList<AnswerItem> answers, String completeAnswer, String bgImageUrl, Media cover) {
        mId = id;
        mText = text;
        mType = type;
        mAnswers = answers;
        mCompleteAnswer = completeAnswer;
        mBgImageUrl = bgImageUrl;
        mCover = cover;
    }

    /**
     * Compares all seven fields with null-safe Objects.equals, so two questions whose fields are
     * all null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuizQuestionItem that = (QuizQuestionItem) o;
        return Objects.equals(mId, that.mId) &&
                Objects.equals(mText, that.mText) &&
                Objects.equals(mType, that.mType) &&
                Objects.equals(mAnswers, that.mAnswers) &&
                Objects.equals(mCompleteAnswer, that.mCompleteAnswer) &&
                Objects.equals(mBgImageUrl, that.mBgImageUrl) &&
                Objects.equals(mCover, that.mCover);
    }

    public ArrayList<AnswerItem> getAnswers() {
        return mAnswers;
    }

    public String getBgImageUrl() {
        return mBgImageUrl;
    }

    public String getCompleteAnswer() {
        return mCompleteAnswer;
    }

    public Media getCover() {
        return mCover;
    }

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    /**
     * Hashes the same seven fields as equals, keeping equal questions in one bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mText, mType, mAnswers, mCompleteAnswer, mBgImageUrl, mCover);
    }
}
