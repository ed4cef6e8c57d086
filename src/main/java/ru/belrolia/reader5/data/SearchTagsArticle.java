/*
 * Wraps one tags body item so it can be placed wherever an IArticle is expected. The item is set
 * once in the constructor and is only read after that.
 */
package ru.belrolia.reader5.data;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;

public final class SearchTagsArticle implements IArticle {
    public static final int $stable = 8;

    private final TagsBodyItem tagsBodyItem;


    public SearchTagsArticle(TagsBodyItem tagsBodyItem) {
        this.tagsBodyItem = tagsBodyItem;
    }


    public final TagsBodyItem getTagsBodyItem() {
        return this.tagsBodyItem;
    }
}
