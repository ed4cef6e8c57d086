/*
 * Holds an embedded post from an external service: its origin URL, author profile fields filled
 * through the UserProfileView setters, a caption, a location name and a list of ExternalMedia. It
 * reports the fixed type code 60 in place of the parent's subtype-based code. Equality and hashing
 * extend the parent's URL, subtype and poster fields with every field declared here. The media
 * list is compared element by element through ExternalMedia.equals.
 */
package ru.belrolia.reader4.data.article.body;

import com.UserProfileView;

import java.util.ArrayList;
import java.util.Objects;

public class ExternalInstagramBodyItem extends ExternalBaseBodyItem implements UserProfileView {
    private String mOriginUrl;
    private String mUserName;
    private String mUserNickname;
    private String mUserAvatarUrl;
    private String mUserProfileUrl;
    private String mCaptionText;
    private String mLocationName;
    /**
     * The list is stored as passed in, so later changes to the caller's list show through
     * getMedias and change equals and hashCode.
     */
    private ArrayList<ExternalMedia> mMedias;

    /**
     * The implicit super() leaves mType as the parent's name and the pointer type at 0.
     */
    public ExternalInstagramBodyItem() {}

    public ExternalInstagramBodyItem(String originUrl) {
        // Only the origin URL is set here; the other fields stay null until their setters run.
        mOriginUrl = originUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ExternalInstagramBodyItem that = (ExternalInstagramBodyItem) o;
        return Objects.equals(mOriginUrl, that.mOriginUrl) &&
                Objects.equals(mUserName, that.mUserName) &&
                Objects.equals(mUserNickname, that.mUserNickname) &&
                Objects.equals(mUserAvatarUrl, that.mUserAvatarUrl) &&
                Objects.equals(mUserProfileUrl, that.mUserProfileUrl) &&
                Objects.equals(mCaptionText, that.mCaptionText) &&
                Objects.equals(mLocationName, that.mLocationName) &&
                Objects.equals(mMedias, that.mMedias);
    }

    public String getCaptionText() {
        return mCaptionText;
    }

    @Override
    public int getIntType() {
        // This fixed value replaces the parent's cached subtype lookup, so setSubType has no
        // effect on the code.
        return 60;
    }

    public String getLocationName() {
        return mLocationName;
    }

    /**
     * Returns the stored list itself, or null if setMedias was never called.
     */
    public ArrayList<ExternalMedia> getMedias() {
        return mMedias;
    }

    public String getOriginUrl() {
        return mOriginUrl;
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
                mUserProfileUrl, mCaptionText, mLocationName, mMedias);
    }

    public void setCaptionText(String captionText) {
        mCaptionText = captionText;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setMedias(ArrayList<ExternalMedia> medias) {
        mMedias = medias;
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
