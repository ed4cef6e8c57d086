/*
 * Keeps an article's tags in their given order and can pack them into rows for display.
 * setupTagRows reads a tag scale setting and the screen width to choose a row length, then fills
 * tagRows first-fit; getAllTags and getAllTagItems return filtered new lists built from the
 * original tags. Rows exist only after setupTagRows runs, and equality covers both lists.
 */
package ru.belrolia.reader4.data.article.body;

import android.content.Context;
import android.text.TextUtils;

import ru.belrolia.reader5.util.ScreenUtils;
import com.DeviceUtils;

import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.TagRow;

public class TagsBodyItem extends BaseBodyItem {

    private static final long serialVersionUID = -8255665841728484874L;

    private static final int MAX_LEN = 20;
    private static final int MAX_LEN_SPUTNIK = 19;
    private static final int MAX_LEN_SPUTNIK_CN_FONT_S = 19;
    private static final int MAX_LEN_SPUTNIK_CN_FONT_M = 17;
    private static final int MAX_LEN_SPUTNIK_CN_FONT_L = 15;
    private static final int MAX_LEN_SPUTNIK_CN_FONT_XL = 13;
    private static final int MAX_LEN_SPUTNIK_CN_FONT_XXL = 10;
    private ArrayList<TagItem> originalTags;
    private ArrayList<TagRow> tagRows;

    public TagsBodyItem() {
        super.mType = getClass().getSimpleName();
        tagRows = new ArrayList<>();
        originalTags = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, not a copy, so addTag also appends to that list.
     */
    public TagsBodyItem(ArrayList<TagItem> tagItems) {
        super.mType = getClass().getSimpleName();
        tagRows = new ArrayList<>();
        this.originalTags = tagItems;
    }

    public void addTag(TagItem tag) {
        originalTags.add(tag);
    }

    /**
     * Collects the titles of tags whose title is neither null nor empty, in original order, into a
     * new list.
     */
    public ArrayList<String> getAllTags() {
        ArrayList<String> tags = new ArrayList<String>();
        for (TagItem tagItem : originalTags) {
            if (!TextUtils.isEmpty(tagItem.getTitle())) {
                tags.add(tagItem.getTitle());
            }
        }
        return tags;
    }

    public ArrayList<TagItem> getAllTagItems() {
        ArrayList<TagItem> tags = new ArrayList<TagItem>();
        for (TagItem tagItem : originalTags) {
            if (!TextUtils.isEmpty(tagItem.getTitle())) {
                tags.add(tagItem);
            }
        }
        return tags;
    }

    @Override
    public int getIntType() {
        return 360;
    }

    public ArrayList<TagRow> getTagRows() {
        return tagRows;
    }

    public boolean hasOriginalTags() {
        return !originalTags.isEmpty();
    }

    /**
     * Appends to tagRows without clearing it, so each call packs all tags again on top of any rows
     * already there.
     */
    public void setupTagRows() {
        int tagScale = ApiEngineHelper.getInstance().getIntValue("settings_tag", 0);
        Context context = ReaderApp.getInstance().getApplicationContext();
        // The default limit is MAX_LEN_SPUTNIK (19); with tag scale 60 and a screen width of 1080,
        // 1080 / 60 = 18 lowers it to 18, while scale 40 gives 27 and the default stays.
        int availableSpace = MAX_LEN_SPUTNIK;
        // a positive setting shortens the row length to screen width divided by it
        if (tagScale > 0) {
            int valueByApi = ScreenUtils.INSTANCE.getScreenWidth(context) / tagScale;
            if (valueByApi < MAX_LEN_SPUTNIK) {
                availableSpace = valueByApi;
            }
        }

        // First-fit packing: each tag goes into the earliest row whose length plus the title's
        // length is at most the limit, otherwise into a new row; a row at 12 with an 8-character
        // title gives 20 > 19 and is skipped.
        for (TagItem tag : originalTags) {
            boolean added = false;
            for (TagRow row : tagRows) {
                if (row.getLength() + tag.getTitle().length() <= availableSpace) {
                    row.addTag(tag);
                    added = true;
                    break;
                }
            }
            if (!added) {
                TagRow row = new TagRow();
                row.addTag(tag);
                tagRows.add(row);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TagsBodyItem that = (TagsBodyItem) o;
        return Objects.equals(originalTags, that.originalTags) &&
                Objects.equals(tagRows, that.tagRows);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), originalTags, tagRows);
    }
}
