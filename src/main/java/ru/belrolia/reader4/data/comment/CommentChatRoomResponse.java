/*
 * Describes one comment chat room as read by Gson: its article id, title, cover URL, message and
 * user counts and a modification value, all reached through getters only.
 */
package ru.belrolia.reader4.data.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentChatRoomResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623996L;

    @Expose
    @SerializedName("articleId")
    private String mArticleId;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("coverUrl")
    private String mCoverUrl;

    /**
     * The counts are boxed, so each stays null when its key is missing from the JSON instead of
     * defaulting to 0.
     */
    @Expose
    @SerializedName("unreadMessagesCount")
    private Integer mUnreadMessagesCount;

    @Expose
    @SerializedName("totalMessagesCount")
    private Integer mTotalMessagesCount;

    @Expose
    @SerializedName("modifiedAt")
    private Double mModifiedAt;

    @Expose
    @SerializedName("totalUsersCount")
    private Integer mTotalUsersCount;

    public String getArticleId() {
        return mArticleId;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public Double getModifiedAt() {
        return mModifiedAt;
    }

    public String getTitle() {
        return mTitle;
    }

    public Integer getTotalMessagesCount() {
        return mTotalMessagesCount;
    }

    public Integer getTotalUsersCount() {
        return mTotalUsersCount;
    }

    public Integer getUnreadMessagesCount() {
        return mUnreadMessagesCount;
    }

    /**
     * Mixes only mArticleId, mTitle and mCoverUrl with the 31 multiplier, a null title or cover
     * adding 0; the counts and mModifiedAt never change the hash.
     */
    @Override
    public int hashCode() {
        int result = mArticleId.hashCode();
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mCoverUrl != null ? mCoverUrl.hashCode() : 0);
        return result;
    }
}
