/*
 * Models a poll body item: its id, title, owning article id, issuer, cover and background image
 * URLs, a list of AnswerPoll entries and a timestamp. The total vote count is summed on demand
 * from the answers rather than stored, and equality folds in the base state plus most of these
 * fields.
 */
package ru.belrolia.reader4.data.article.body;

import java.util.ArrayList;
import java.util.Objects;

public class Poll extends BaseBodyItem {
    private String mId;
    private String mTitle;
    private String mArticleId;
    private String mIssuer;
    private String mCoverUrl;
    private String mBgImageUrl;
    private ArrayList<AnswerPoll> mAnswers;
    private long mTimestamp;

    public Poll() {
        super.mType = getClass().getSimpleName();
    }

    /**
     * Assigns every field except the timestamp, which keeps its default 0; the answers list is
     * stored as passed, so later changes to it show through getAnswers.
     */
    public Poll(String id, String title, String articleId, String issuer, ArrayList<AnswerPoll> answers, String coverUrl, String bgImageUrl) {
        this.mId = id;
        this.mTitle = title;
        this.mArticleId = articleId;
        this.mIssuer = issuer;
        this.mAnswers = answers;
        this.mCoverUrl = coverUrl;
        this.mBgImageUrl = bgImageUrl;
    }

    @Override
    public int getIntType() {
        return 280;
    }

    public ArrayList<AnswerPoll> getAnswers() {
        return mAnswers;
    }

    /**
     * Sums getVotes over all answers; an empty list returns 0 early, and answers with 3, 5 and 0
     * votes give 8.
     */
    public int getTotalAnswers() {
        if (mAnswers.isEmpty())
            return 0;
        int size = 0;
        for (int i = 0; i < mAnswers.size(); ++i)
            size += mAnswers.get(i).getVotes();
        return size;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getId() {
        return mId;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Poll poll = (Poll) o;
        return mTimestamp == poll.mTimestamp &&
                Objects.equals(mId, poll.mId) &&
                Objects.equals(mTitle, poll.mTitle) &&
                Objects.equals(mArticleId, poll.mArticleId) &&
                Objects.equals(mIssuer, poll.mIssuer) &&
                Objects.equals(mAnswers, poll.mAnswers) &&
                Objects.equals(mCoverUrl, poll.mCoverUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mId, mTitle, mArticleId, mIssuer, mAnswers, mCoverUrl, mTimestamp);
    }
}
