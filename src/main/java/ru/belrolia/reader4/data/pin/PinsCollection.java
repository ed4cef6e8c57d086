/*
 * Serializable holder that pairs a list of TagItem tags with a mutable isNeedSuggest flag. The
 * list reference is fixed at construction and returned as is, so callers share and can change its
 * contents.
 */
package ru.belrolia.reader4.data.pin;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.article.TagItem;

public final class PinsCollection implements Serializable {
    public static final int $stable = 8;
    private final ArrayList<TagItem> tags;
    /**
     * The only reassignable field; setNeedSuggest changes it after construction.
     */
    private boolean isNeedSuggest;
    
    public PinsCollection(ArrayList<TagItem> tags, boolean isNeedSuggest) {
        this.tags = tags;
        this.isNeedSuggest = isNeedSuggest;
    }
    
    public final ArrayList<TagItem> getTags() {
        return tags;
    }
    
    public final boolean isNeedSuggest() {
        return isNeedSuggest;
    }
    
    public final void setNeedSuggest(boolean isNeedSuggest) {
        this.isNeedSuggest = isNeedSuggest;
    }
}
