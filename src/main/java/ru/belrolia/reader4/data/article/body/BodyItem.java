/*
 * Generic article body element: its type string, via BaseBodyItem, selects how it is shown, and
 * its fields carry the data for that kind, such as html, quote, URLs, size, post data or a media
 * list. The view code comes from the base type mapping, refined by subtype for embeds. Only the
 * html text, media list and type can be changed after creation.
 */
package ru.belrolia.reader4.data.article.body;

import android.text.TextUtils;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;

public class BodyItem extends BaseBodyItem {

    private String mUrl;
    private String mArticleId;
    private int mWidth;
    private int mHeight;
    private String mSubtype;
    private String mPostId;
    private String mPostUrl;
    private String mDataUrl;
    private String mHtml;
    private String mMediaUrl;
    private String mQuote;
    private String mPlaceholder;
    private ArrayList<Media> mMedias;

    /**
     * Checks the exact class, then width, height and every string field and the media list with
     * null-safe comparison; the type string from the base class is not part of this check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BodyItem bodyItem = (BodyItem) o;

        if (mWidth != bodyItem.mWidth) return false;
        if (mHeight != bodyItem.mHeight) return false;
        if (mSubtype != null ? !mSubtype.equals(bodyItem.mSubtype) : bodyItem.mSubtype != null)
            return false;
        if (mHtml != null ? !mHtml.equals(bodyItem.mHtml) : bodyItem.mHtml != null) return false;
        if (mQuote != null ? !mQuote.equals(bodyItem.mQuote) : bodyItem.mQuote != null)
            return false;
        if (mArticleId != null ? !mArticleId.equals(bodyItem.mArticleId) : bodyItem.mArticleId != null)
            return false;
        if (mUrl != null ? !mUrl.equals(bodyItem.mUrl) : bodyItem.mUrl != null) return false;
        if (mPostId != null ? !mPostId.equals(bodyItem.mPostId) : bodyItem.mPostId != null)
            return false;
        if (mPostUrl != null ? !mPostUrl.equals(bodyItem.mPostUrl) : bodyItem.mPostUrl != null)
            return false;
        if (mDataUrl != null ? !mDataUrl.equals(bodyItem.mDataUrl) : bodyItem.mDataUrl != null)
            return false;
        if (mMediaUrl != null ? !mMediaUrl.equals(bodyItem.mMediaUrl) : bodyItem.mMediaUrl != null)
            return false;
        if (mPlaceholder != null ? !mPlaceholder.equals(bodyItem.mPlaceholder) : bodyItem.mPlaceholder != null)
            return false;
        return mMedias != null ? mMedias.equals(bodyItem.mMedias) : bodyItem.mMedias == null;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getDataUrl() {
        return mDataUrl;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getHtml() {
        return mHtml;
    }

    /**
     * Any non-zero code other than 40 from the base mapping is returned as is, e.g. "html" gives
     * 10 and "externalWeb" gives 45; 0 is returned unchanged.
     */
    @Override
    public int getIntType() {
        int result = super.getIntType();

        if (result != 0 && result != 40) return result;

        // For code 40 the subtype, ignoring case, picks the embed kind: twitter 50, instagram 60,
        // youtube 70, playbuzz 130, facebook 150 when the URL contains "post.php" and 140
        // otherwise; any other subtype keeps 40.
        if (result == 40) {
            if ("twitter".equalsIgnoreCase(mSubtype)) {
                result = 50;
            } else if ("instagram".equalsIgnoreCase(mSubtype)) {
                result = 60;
            } else if ("youtube".equalsIgnoreCase(mSubtype)) {
                result = 70;
            } else if ("playbuzz".equalsIgnoreCase(mSubtype)) {
                result = 130;
            } else if ("facebook".equalsIgnoreCase(mSubtype)) {
                // The empty check comes first so that contains is never called on a null URL.
                if (!TextUtils.isEmpty(getUrl()) && getUrl().contains("post.php")) {
                    result = 150;
                } else {
                    result = 140;
                }
            }
        }

        return result;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public ArrayList<Media> getMedias() {
        return mMedias;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public String getPostId() {
        return mPostId;
    }

    public String getPostUrl() {
        return mPostUrl;
    }

    public String getQuote() {
        return mQuote;
    }

    public String getSubtype() {
        return mSubtype;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Hashes the same fields that equals compares, each null counting as 0, so equal items hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = mSubtype != null ? mSubtype.hashCode() : 0;
        result = 31 * result + (mHtml != null ? mHtml.hashCode() : 0);
        result = 31 * result + (mQuote != null ? mQuote.hashCode() : 0);
        result = 31 * result + (mArticleId != null ? mArticleId.hashCode() : 0);
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mPostId != null ? mPostId.hashCode() : 0);
        result = 31 * result + (mPostUrl != null ? mPostUrl.hashCode() : 0);
        result = 31 * result + (mDataUrl != null ? mDataUrl.hashCode() : 0);
        result = 31 * result + (mMediaUrl != null ? mMediaUrl.hashCode() : 0);
        result = 31 * result + (mPlaceholder != null ? mPlaceholder.hashCode() : 0);
        result = 31 * result + (mMedias != null ? mMedias.hashCode() : 0);
        return result;
    }

    public void setHtml(String mHtml) {
        this.mHtml = mHtml;
    }

    public void setMedias(ArrayList<Media> medias) {
        this.mMedias = medias;
    }

    /**
     * Replacing the type changes the code returned by getIntType.
     */
    public void setType(String pType) {
        mType = pType;
    }

}
