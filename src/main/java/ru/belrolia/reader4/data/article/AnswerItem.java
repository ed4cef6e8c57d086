/*
 * Serializable answer option with an id, a text, a right-answer flag, an annotation and a cover
 * media, compared by value over all five fields.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

public class AnswerItem implements Serializable {

    private String mId;
    private String mText;
    private boolean mIsRight;
    private String mAnnotation;
    private Media mCover;

    /**
     * Leaves every reference field null and the right-answer flag false.
     */
    public AnswerItem() {
    }

    public AnswerItem(String id, String text, boolean isRight, String annotation, Media cover) {
        mId = id;
        mText = text;
        mIsRight = isRight;
        mAnnotation = annotation;
        mCover = cover;
    }

    /**
     * Fields are compared with null-aware Objects.equals, so two answers with null texts match;
     * the cover comparison relies on Media's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnswerItem that = (AnswerItem) o;
        return mIsRight == that.mIsRight &&
                Objects.equals(mId, that.mId) &&
                Objects.equals(mText, that.mText) &&
                Objects.equals(mAnnotation, that.mAnnotation) &&
                Objects.equals(mCover, that.mCover);
    }

    public String getAnnotation() {
        return mAnnotation;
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

    public boolean isRight() {
        return mIsRight;
    }

    /**
     * Hashes the same five fields that equals compares, so equal answers hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mText, mIsRight, mAnnotation, mCover);
    }
}
