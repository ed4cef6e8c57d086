/*
 * Groups several ArticleShort items into one IArticle entry with a shared Block. The list starts
 * empty and addToBundle appends in call order. setBundle replaces the whole list, and getBundle
 * returns the stored list itself, so changes made by callers show up here.
 */
package ru.belrolia.reader4.data.article;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.data.hs.Block;

/**
 * several articles combined as one article
 */

public class ArticleShortBundle implements IArticle {
    private ArrayList<ArticleShort> mBundle = new ArrayList<>();

    private Block mBlock;

    public void addToBundle(ArticleShort articleShort) {
        mBundle.add(articleShort);
    }

    public ArrayList<ArticleShort> getBundle() {
        return mBundle;
    }

    public void setBundle(ArrayList<ArticleShort> bundle) {
        mBundle = bundle;
    }

    public Block getBlock() {
        return mBlock;
    }

    public void setBlock(Block block) {
        this.mBlock = block;
    }

    /**
     * Equal when the lists match element by element in the same order and the blocks match, so
     * reordering a bundle breaks equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ArticleShortBundle that = (ArticleShortBundle) o;
        return Objects.equals(mBundle, that.mBundle) &&
                Objects.equals(mBlock, that.mBlock);
    }

    @Override
    public int hashCode() {

        // Hashes the same two fields equals compares.
        return Objects.hash(mBundle, mBlock);
    }
}
