/*
 * Holds an embedded post with an origin URL, author profile fields from the UserProfileView
 * setters, text, a publish time and a list of ExternalMedia, under the fixed type code 270. Unlike
 * ExternalTwBodyItem, it has no id, no verification flag and no reply fields. Equality and hashing
 * extend the parent's URL, subtype and poster fields with every field declared here, and the media
 * are compared in list order.
 */
package ru.belrolia.reader4.data.article.body;

import com.UserProfileView;

import java.util.ArrayList;
import java.util.Objects;

public class ExternalVkBodyItem extends ExternalBaseBodyItem implements UserProfileView {
    private String mOriginUrl;
    private String mUserName;
    private String mUserNickname;
    private String mUserAvatarUrl;
    private String mUserProfileUrl;
    private String mText;
    private long mPublishedAt;
    /**
     * The caller's list is stored as it is and may be null; ArrayList equality compares elements
     * pairwise in order, so the same media in a different order make two items unequal.
     */
    private ArrayList<ExternalMedia> mMedias;

    public ExternalVkBodyItem() {}

    public ExternalVkBodyItem(String originUrl) {
        // Only the origin URL is set; the text, time, media and author fields start at null or 0.
        mOriginUrl = originUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalVkBodyItem that = (ExternalVkBodyItem) o;
        return mPublishedAt == that.mPublishedAt &&
                Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mUserName, that.mUserName) &&
                Objects.equals(mUserNickname, that.mUserNickname) &&
                Objects.equals(mUserAvatarUrl, that.mUserAvatarUrl) &&
                Objects.equals(mUserProfileUrl, that.mUserProfileUrl) &&
                Objects.equals(mText, that.mText) &&
                Objects.equals(mMedias, that.mMedias);
    }

    @Override
    public int getIntType() {
        // This fixed code means setSubType on this item does not change getIntType.
        return 270;
    }

    public ArrayList<ExternalMedia> getMedias() {
        return mMedias;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public String getText() {
        return mText;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserNickname() {
        return mUserNickname;
    }

    public String getUserProfileUrl() {
        return mUserProfileUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mOriginUrl, mUserName, mUserNickname, mUserAvatarUrl,
                mUserProfileUrl, mText, mPublishedAt, mMedias);
    }

    public void setMedias(ArrayList<ExternalMedia> medias) {
        mMedias = medias;
    }

    public void setPublishedAt(long publishedAt) {
        // The publish time is compared first in equals, ahead of the string fields, and a mismatch
        // stops the comparison there.
        mPublishedAt = publishedAt;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public void setUserAsVerified(boolean isVerified) {
        // Verification status is not stored for this item.
    }

    @Override
    public void setUserAvatarUrl(String userAvatarUrl) {
        mUserAvatarUrl = userAvatarUrl;
    }

    @Override
    public void setUserName(String name) {
        mUserName = name;
    }

    @Override
    public void setUserNickname(String nickname) {
        mUserNickname = nickname;
    }

    @Override
    public void setUserProfileUrl(String userProfileUrl) {
        mUserProfileUrl = userProfileUrl;
    }
}
