/*
 * Serializable holder for a list of TagItem; TagsSearchCache wraps its tag history in one to save
 * it through SerializableManager and unwraps the list when it restores the history.
 */
package ru.belrolia.reader5.data.search;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.article.TagItem;

public final class SearchTagsArray implements Serializable {

    public static final int $stable = 8;

    private final long serialVersionUID;
    /**
     * The list is kept as passed in, and the getter returns that same list.
     */
    private final ArrayList<TagItem> tagItemArray;

    public SearchTagsArray(ArrayList<TagItem> tagItemArray) {
        this.tagItemArray = tagItemArray;
        this.serialVersionUID = -3968816969671135691L;
    }

    public final long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    public final ArrayList<TagItem> getTagItemArray() {
        return this.tagItemArray;
    }
}
