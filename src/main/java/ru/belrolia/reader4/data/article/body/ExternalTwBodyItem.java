/*
 * Holds an embedded post together with a second group of fields for a post it replies to. The post
 * group carries the origin URL and id, the author profile, a verification flag, text, a publish
 * time and media. Author fields arrive through the UserProfileView setters, and text, time and
 * media through plain setters. The fixed type code 50 replaces the parent's subtype-based code.
 * Equality and hashing cover every field of both groups on top of the parent's URL, subtype and
 * poster fields.
 */
package ru.belrolia.reader4.data.article.body;

import com.UserProfileView;

import java.util.ArrayList;
import java.util.Objects;

public class ExternalTwBodyItem extends ExternalBaseBodyItem implements UserProfileView {
    private String mOriginUrl;
    private String mOriginId;
    private String mUserName;
    private String mUserNickname;
    private String mUserAvatarUrl;
    private String mUserProfileUrl;
    /**
     * setUserAsVerified stores this flag here, while ExternalInstagramBodyItem and
     * ExternalVkBodyItem discard it.
     */
    private boolean mUserIsVerified;
    private String mText;
    /**
     * The publish time is a long that stays 0 until setPublishedAt runs.
     */
    private long mPublishedAt;
    private ArrayList<ExternalMedia> mMedias;

    /**
     * The reply fields mirror the post's author, text, verification and time fields but have no id
     * or media list; this class declares only getters for them.
     */
    private String mReplyToOriginUrl;
    private String mReplyToUserName;
    private String mReplyToUserNickname;
    private String mReplyToUserAvatarUrl;
    private String mReplyToUserProfileUrl;
    private boolean mReplyToUserIsVerified;
    private String mReplyToText;
    private long mReplyToPublishedAt;

    public ExternalTwBodyItem() {}

    public ExternalTwBodyItem(String originUrl) {
        // Only the origin URL is assigned; the reply group and the other post fields stay at null,
        // false or 0.
        mOriginUrl = originUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalTwBodyItem that = (ExternalTwBodyItem) o;
        // Both verification flags and both timestamps take part, so the same text with a different
        // publish time makes two items unequal.
        return mUserIsVerified == that.mUserIsVerified &&
                mPublishedAt == that.mPublishedAt &&
                mReplyToUserIsVerified == that.mReplyToUserIsVerified &&
                mReplyToPublishedAt == that.mReplyToPublishedAt &&
                Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mOriginId, that.mOriginId) &&
                Objects.equals(mUserName, that.mUserName) &&
                Objects.equals(mUserNickname, that.mUserNickname) &&
                Objects.equals(mUserAvatarUrl, that.mUserAvatarUrl) &&
                Objects.equals(mUserProfileUrl, that.mUserProfileUrl) &&
                Objects.equals(mText, that.mText) &&
                Objects.equals(mMedias, that.mMedias) &&
                Objects.equals(mReplyToOriginUrl, that.mReplyToOriginUrl) &&
                Objects.equals(mReplyToUserName, that.mReplyToUserName) &&
                Objects.equals(mReplyToUserNickname, that.mReplyToUserNickname) &&
                Objects.equals(mReplyToUserAvatarUrl, that.mReplyToUserAvatarUrl) &&
                Objects.equals(mReplyToUserProfileUrl, that.mReplyToUserProfileUrl) &&
                Objects.equals(mReplyToText, that.mReplyToText);
    }

    @Override
    public int getIntType() {
        return 50;
    }

    public ArrayList<ExternalMedia> getMedias() {
        return mMedias;
    }

    public String getOriginId() {
        return mOriginId;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public String getReplyToOriginUrl() {
        return mReplyToOriginUrl;
    }

    public long getReplyToPublishedAt() {
        return mReplyToPublishedAt;
    }

    public String getReplyToText() {
        return mReplyToText;
    }

    public String getReplyToUserAvatarUrl() {
        return mReplyToUserAvatarUrl;
    }

    public String getReplyToUserName() {
        return mReplyToUserName;
    }

    public String getReplyToUserNickname() {
        return mReplyToUserNickname;
    }

    public String getReplyToUserProfileUrl() {
        return mReplyToUserProfileUrl;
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
        // The field order does not have to match equals, but the set of fields must be the same so
        // that equal items hash alike.
        return Objects.hash(super.hashCode(), mOriginUrl, mOriginId, mUserName, mUserNickname,
                mUserAvatarUrl, mUserProfileUrl, mUserIsVerified, mText, mPublishedAt, mMedias,
                mReplyToOriginUrl, mReplyToUserName, mReplyToUserNickname, mReplyToUserAvatarUrl,
                mReplyToUserProfileUrl, mReplyToUserIsVerified, mReplyToText, mReplyToPublishedAt);
    }

    /**
     * Reads the replied-to author's flag; the post author's own flag comes from isUserVerified.
     */
    public boolean isReplyToUserIsVerified() {
        return mReplyToUserIsVerified;
    }

    public boolean isUserVerified() {
        return mUserIsVerified;
    }

    /**
     * Keeps the caller's list object, so later changes to that list affect equals and hashCode.
     */
    public void setMedias(ArrayList<ExternalMedia> medias) {
        mMedias = medias;
    }

    public void setPublishedAt(long publishedAt) {
        mPublishedAt = publishedAt;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public void setUserAsVerified(boolean isVerified) {
        // This is the only writer of mUserIsVerified, and passing false clears an earlier true.
        mUserIsVerified = isVerified;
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
