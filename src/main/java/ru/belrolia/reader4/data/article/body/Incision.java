/*
 * Holds a body item with a title, a body text and a cover Media, reports a fixed int type code,
 * and defines value equality over the base state plus those three fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.Objects;

import ru.belrolia.reader4.data.article.Media;

public class Incision extends BaseBodyItem {
    private static final long serialVersionUID = 8291487431984189515L;
    private String mTitle;
    private String mBody;

    private Media mCover;

    /**
     * Starts the title and body as empty strings and sets the base type tag to the runtime class's
     * simple name.
     */
    public Incision() {
        super.mType = getClass().getSimpleName();
        mBody = "";
        mTitle = "";
    }

    /**
     * Runs the no-arg constructor first so the type tag is set, then overwrites all three fields,
     * so null arguments stay null.
     */
    public Incision(String title, String body, Media media) {
        this();
        mTitle = title;
        mBody = body;
        mCover = media;
    }

    @Override
    public int getIntType() {
        return 290;
    }

    public String getBody() {
        return mBody;
    }

    public Media getCover() {
        return mCover;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Incision incision = (Incision) o;
        return Objects.equals(mTitle, incision.mTitle) &&
                Objects.equals(mBody, incision.mBody) &&
                Objects.equals(mCover, incision.mCover);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTitle, mBody, mCover);
    }
}
