/*
 * Event carrying a list of articles, the section, feed and block ids they belong to, and a
 * next-page flag.
 */
package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.event.BaseEvent;

public class ArticleBundle extends BaseEvent implements Serializable {


    public Block block;
    private boolean isNextPage;
    /**
     * Block and section ids have no setters in this class; they stay null unless something writes
     * these protected fields.
     */
    protected String mBlockId;
    protected String mFeedId;
    protected String mSectionId;

    private ArrayList<IArticle> mList;

    /**
     * Both constructors start with an empty list; setList can later replace it with null, which
     * toString tolerates.
     */
    public ArticleBundle() {
        mList = new ArrayList<>();
    }

    public String getBlockId() {
        return mBlockId;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public ArrayList<IArticle> getList() {
        return mList;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setFeedId(String feedId) {
        mFeedId = feedId;
    }

    public void setList(ArrayList<IArticle> list) {
        mList = list;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    /**
     * Example: feed f1 with three articles prints "section:null, feed:f1, block:null, list
     * size:3" followed by the BaseEvent text.
     */
    @Override
    public String toString() {
        return "section:" + mSectionId +
                ", feed:" + mFeedId +
                ", block:" + mBlockId +
                ", list " + (mList != null
                ? " size:" + mList.size()
                : "is null") +
                super.toString();
    }

    public ArticleBundle(String feedId) {
        mFeedId = feedId;
        mList = new ArrayList<>();
    }
}
