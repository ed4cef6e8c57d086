/*
 * Carries an id and a position string, exposed read-only.
 */
package ru.belrolia.reader4.data.article;

public class Reference {

    private String mId;
    private String mPosition;

    public String getId() {
        return mId;
    }
    public String getPosition() {
        return mPosition;
    }
}
